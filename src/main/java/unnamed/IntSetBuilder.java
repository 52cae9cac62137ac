/*
 * Builds a FlagSet through a FlagSet.Builder, or in mode 2 runs tasks inline or through a
 * main-looper Handler. The built flag ends building in the first role and marks a task as running
 * in the second.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.FlagSet;

import com.bumptech.glide.load.engine.Resource;
import com.google.common.base.Preconditions;

public final class IntSetBuilder {
    public Object storage;
    public boolean built;

    // Mode 2 holds a main-thread Handler; any other mode holds a SparseBooleanArray.
    public IntSetBuilder(int mode) {
        switch (mode) {
            case 2:
                this.storage = new Handler(Looper.getMainLooper(), new MainHandlerCallback());
                return;
            default:
                this.storage = new FlagSet.Builder();
                return;
        }
    }

    public void add(int value) {
        // Both add and build require that build has not run yet, so each builder yields one
        // IntSet.
        Preconditions.checkState(!this.built);
        ((FlagSet.Builder) this.storage).add(value);
    }

    public FlagSet build() {
        Preconditions.checkState(!this.built);
        this.built = true;
        return ((FlagSet.Builder) this.storage).build();
    }

    public synchronized void runOrPost(Resource task, boolean forcePost) {
        // A nested call made from inside task.run() sees built as true and is posted as message 1
        // instead of running inline. The lock is reentrant, so that nested call does not block.
        if (this.built || forcePost) {
            ((Handler) this.storage).obtainMessage(1, task).sendToTarget();
        } else {
            this.built = true;
            task.recycle();
            this.built = false;
        }
    }

    public IntSetBuilder() {
    }
}
