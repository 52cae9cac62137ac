/*
 * Wraps a Button as an os0 holder and keeps a typed reference to it.
 */
package unnamed;

import android.widget.Button;

public final class ButtonViewHolder extends os0 {
    public final Button button;

    public ButtonViewHolder(Button button) {
        super(button);
        this.button = button;
    }
}
