/*
 * Re-runs a LogoPositioner when the watched view changes size; only code 0 is handled, and any
 * other code throws on the first layout change.
 */
package unnamed;

import android.view.View;

public class LogoLayoutListener implements View.OnLayoutChangeListener {
    public final LogoPositioner positioner;
    public final int code;

    public LogoLayoutListener(LogoPositioner positioner, int code) {
        this.positioner = positioner;
        this.code = code;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (code) {
            case 0:
                // Only the width and height are compared, so a view that moves without resizing
                // leaves the logo alone.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    positioner.run();
                }
                return;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
