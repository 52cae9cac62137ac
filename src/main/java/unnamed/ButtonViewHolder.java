/*
 * Wraps a Button as a RecyclerView holder and keeps a typed reference to it.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public final Button button;

    public ButtonViewHolder(Button button) {
        super(button);
        this.button = button;
    }

    /** A holder for a new Button, its text as given and the given width, as the list adapters show them. */
    public static ButtonViewHolder create(ViewGroup parent, int width) {
        Button button = new Button(parent.getContext());
        button.setAllCaps(false);
        button.setLayoutParams(new RecyclerView.LayoutParams(width, -2));
        return new ButtonViewHolder(button);
    }
}
