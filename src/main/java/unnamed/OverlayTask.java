package unnamed;

import com.turboflix.tv.MainActivity;

/** The step that ends an activation shown on a LoginOverlay. */
public class OverlayTask {
    public final MainActivity activity;
    public final LoginOverlay overlay;
    public final int kind;

    public OverlayTask(MainActivity activity, LoginOverlay overlay, int kind) {
        this.activity = activity;
        this.overlay = overlay;
        this.kind = kind;
    }
}
