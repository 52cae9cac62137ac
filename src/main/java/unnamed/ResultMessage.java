package unnamed;

import com.turboflix.tv.MainActivity;

public class ResultMessage implements Runnable {
    public final MainActivity activity;
    public final int what;
    public final int id;
    public final Consumer callback;
    public final Object value;
    public final int kind;

    public ResultMessage(MainActivity activity, int what, int id, Consumer callback, Object value, int kind) {
        this.activity = activity;
        this.what = what;
        this.id = id;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    /**
     * Runs on the main thread. A result for a screen that is no longer shown, or for a destroyed
     * activity, is dropped. Kind 0 hands the callback the work's result; kind 1 hands it the
     * error's text (StringUtils.describe).
     */
    @Override
    public void run() {
        if (activity.isDestroyed() || activity.screenVersion != what || callback == null) {
            return;
        }
        callback.accept(kind == 0 ? value : StringUtils.describe((Throwable) value));
    }
}
