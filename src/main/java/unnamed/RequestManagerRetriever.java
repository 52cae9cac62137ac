/*
 * Hands out one shared RequestManager, built lazily from the application context, after unwrapping
 * the caller's context on the main thread. findActivity separately walks ContextWrapper chains to
 * reach an Activity. The Handler callback consumes no messages.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory;

public final class RequestManagerRetriever implements Handler.Callback {
    public static final RequestManagerFactory arrayPool = RequestManager::new;
    /**
     * Volatile so that the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    public volatile RequestManager requestManager;

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        return false;
    }

    /**
     * Recurses through getBaseContext until it reaches an Activity, and returns null when the
     * chain ends in a context that is neither an Activity nor a wrapper.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public final RequestManager requestManagerFor(Context context) {
        if (context != null) {
            // On the main thread, unwrap context wrappers down to their base context first
            if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application) && (context instanceof ContextWrapper) && ((ContextWrapper) context).getBaseContext().getApplicationContext() != null) {
                // The recursion stops once the context is an Application or not a wrapper, or when
                // the call is off the main thread.
                return requestManagerFor(((ContextWrapper) context).getBaseContext());
            }
            // Double-checked locking: only the first caller builds the manager, and every later
            // call returns the same one. It is built from getApplicationContext, not from the
            // caller's context.
            if (this.requestManager == null) {
                synchronized (this) {
                    if (this.requestManager == null) {
                        this.requestManager = new RequestManager(com.bumptech.glide.Glide.get(context.getApplicationContext()), new LifecycleSource(16), new RequestTreeNode(12), context.getApplicationContext());
                    }
                }
            }
            return this.requestManager;
        }
        // A null context is reported through AdapterChecks.fail, and the null return is reached
        // only if that call returns.
        AdapterChecks.fail("You cannot start a load on a null Context");
        return null;
    }
}
