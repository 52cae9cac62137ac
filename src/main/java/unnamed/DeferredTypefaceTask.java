/*
 * A runnable whose constructor picks the action: the ObjectPool-and-int constructor sets state 1
 * so run calls prepare, and the Typeface constructor sets state 0 so run calls release.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat.FontCallback;

public final class DeferredTypefaceTask implements Runnable {
    public final int state;
    public FontCallback callback;
    public int reason;
    public Typeface typeface;

    public DeferredTypefaceTask(FontCallback pool, int value) {
        this.state = 1;
        this.callback = pool;
        this.reason = value;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                release();
                return;
            default:
                prepare();
                return;
        }
    }

    private void prepare() {
        callback.onFontRetrievalFailed(reason);
    }

    private void release() {
        callback.onFontRetrieved(typeface);
    }

    public DeferredTypefaceTask(FontCallback pool, Typeface typeface) {
        this.state = 0;
        this.callback = pool;
        this.typeface = typeface;
    }
}
