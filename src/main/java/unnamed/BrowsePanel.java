package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A category list with its items: the selected category, its list view and status line. */
public class BrowsePanel {
    public String categoryId;
    public boolean loading;
    public RecyclerView list;
    public TextView status;

    public void load() {
        throw new UnsupportedOperationException("pending: browse");
    }
}
