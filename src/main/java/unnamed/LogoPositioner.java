package unnamed;

import android.view.Gravity;
import android.widget.FrameLayout;

/** Sizes the intro logo to the root layout and centres it over the clip. */
public class LogoPositioner implements Runnable {
    public final boolean horizontal;
    public final FrameLayout root;
    public final LogoView logo;

    public LogoPositioner(boolean horizontal, FrameLayout root, LogoView logo) {
        this.horizontal = horizontal;
        this.root = root;
        this.logo = logo;
    }

    @Override
    public void run() {
        // A third of the height on the horizontal clip, half of the width on the vertical one.
        int size = Math.round(horizontal ? root.getHeight() / 3.0f : root.getWidth() / 2.0f);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logo.getLayoutParams();
        if (size > 0 && params != null && params.width != size) {
            logo.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }
    }
}
