/*
 * Wraps a Task and forwards getSize, getResourceClass and get to it, while locked defers
 * recycling. A recycle call made while locked only records the request, and unlock then performs
 * it. Recycling passes recycle to the delegate, drops it and returns the wrapper to a thread-safe
 * pool holding up to 20 instances.
 */
package unnamed;

import androidx.core.util.Pools.Pool;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.FactoryPools.Poolable;
import com.bumptech.glide.util.pool.StateVerifier;

public final class PooledResource implements Resource, Poolable {
    public static final Pool POOL = FactoryPools.threadSafe(20, PooledResource::new);
    public Resource delegate;
    public boolean recycleRequested;
    public final StateVerifier verifier = StateVerifier.newInstance();
    public boolean locked;

    /**
     * Throws when the wrapper is not locked or has already been recycled.
     */
    public final synchronized void unlock() {
        this.verifier.throwIfRecycled();
        if (!this.locked) {
            throw new IllegalStateException("Already unlocked");
        }
        this.locked = false;
        if (this.recycleRequested) {
            recycle();
        }
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.verifier;
    }

    @Override
    public final int getSize() {
        return this.delegate.getSize();
    }

    @Override
    public final Class getResourceClass() {
        return this.delegate.getResourceClass();
    }

    @Override
    public final synchronized void recycle() {
        this.verifier.throwIfRecycled();
        this.recycleRequested = true;
        // While locked only the request flag is set, so the delegate stays usable until unlock.
        if (!this.locked) {
            this.delegate.recycle();
            this.delegate = null;
            POOL.release(this);
        }
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
