/*
 * Wraps a Button as a RecyclerView holder and keeps a typed reference to it.
 */
package unnamed;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public final Button button;

    public ButtonViewHolder(Button button) {
        super(button);
        this.button = button;
    }
}
