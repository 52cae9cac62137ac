package unnamed;

import android.widget.FrameLayout;

public class LogoPositioner implements Runnable {
    public final boolean horizontal;
    public final FrameLayout root;
    public final ControlRow logo;

    public LogoPositioner(boolean horizontal, FrameLayout root, ControlRow logo) {
        this.horizontal = horizontal;
        this.root = root;
        this.logo = logo;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending: start");
    }
}
