/*
 * Runs a unit of work on whatever thread executes it and posts the outcome to the activity's main
 * handler as a ResultMessage carrying what and id. Success posts the result with the success
 * callback and flag 0; failure posts the exception with the error callback and flag 1.
 */
package unnamed;

import android.os.Handler;

import com.turboflix.tv.MainActivity;

public final class BackgroundTaskRunnable implements Runnable {
    public final MainActivity activity;
    public final int id;
    public final Consumer onError;
    public final Consumer onSuccess;
    public final Work work;
    public final int what;

    public BackgroundTaskRunnable(MainActivity activity, Work work, int what, int id, Consumer resultCallback, Consumer resultCallback2) {
        this.activity = activity;
        this.work = work;
        this.what = what;
        this.id = id;
        this.onSuccess = resultCallback;
        this.onError = resultCallback2;
    }

    @Override
    public final void run() {
        Work w = this.work;
        int what = this.what;
        int id = this.id;
        Consumer resultCallback = this.onSuccess;
        MainActivity activity = this.activity;
        Handler uiHandler = activity.mainHandler;
        try {
            Object result = w.run();
            uiHandler.post(new ResultMessage(activity, what, id, resultCallback, result, 0));
        } catch (Exception e) {
            // An exception on an interrupted thread is dropped, so cancelled work reports nothing;
            // Errors are not caught at all.
            if (!Thread.currentThread().isInterrupted()) {
                uiHandler.post(new ResultMessage(activity, what, id, this.onError, e, 1));
            }
        }
    }
}
