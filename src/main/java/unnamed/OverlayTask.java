package unnamed;

import com.turboflix.tv.MainActivity;

/**
 * Ends an activation shown on a LoginOverlay with a message (kind 2, MainTaskRunnable 7 when the
 * catalogue does not fit in memory): the activation stops and the account screen says why.
 */
public class OverlayTask implements MessageCallback {
    public final MainActivity activity;
    public final LoginOverlay overlay;
    public final int kind;

    public OverlayTask(MainActivity activity, LoginOverlay overlay, int kind) {
        this.activity = activity;
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void accept(String message) {
        switch (kind) {
            case 2:
                activity.showAuthError(message);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
