package unnamed;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

/** The lifecycle of the application: always started, never stopped or destroyed. */
public final class LifecycleSource implements Lifecycle {
    public final int kind;

    public LifecycleSource(int kind) {
        this.kind = kind;
    }

    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }
}
