/*
 * A runnable whose constructor picks the action: the ObjectPool-and-int constructor sets state 1
 * so run calls prepare, and the Typeface constructor sets state 0 so run calls release.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat.FontCallback;

public final class DeferredTypefaceTask implements Runnable {
    public final int state;

    public DeferredTypefaceTask(FontCallback pool, int value) {
        this.state = 1;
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
    }

    private void release() {
    }

    public DeferredTypefaceTask(FontCallback pool, Typeface typeface) {
        this.state = 0;
    }
}
