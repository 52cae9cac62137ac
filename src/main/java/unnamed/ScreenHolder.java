package unnamed;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a ContentAdapter: its button and the browser it belongs to (null in the related panel). */
public class ScreenHolder extends RecyclerView.ViewHolder {
    public final Button button;
    public final CategoryBrowser host;

    public ScreenHolder(Button button, CategoryBrowser host) {
        super(button);
        this.button = button;
        this.host = host;
    }
}
