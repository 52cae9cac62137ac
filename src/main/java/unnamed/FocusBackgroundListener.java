/*
 * Swaps a view's background as it gains or loses focus, with the mode choosing what an unfocused
 * view shows.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;


public final class FocusBackgroundListener implements View.OnFocusChangeListener {
    public final int mode;
    public final CardParent owner;

    public FocusBackgroundListener(CardParent owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            // Mode 0 always uses a FocusDrawable and passes the focus state through to it.
            case 0:
                view.setBackground(new FocusDrawable(owner, hasFocus, false));
                return;
            // Mode 1 falls back to a transparent ColorDrawable, while any other mode removes the
            // background entirely.
            case 1:
                view.setBackground(hasFocus ? new FocusDrawable(owner, true, false) : new ColorDrawable(0));
                return;
            default:
                view.setBackground(hasFocus ? new FocusDrawable(owner, true, false) : null);
                return;
        }
    }
}
