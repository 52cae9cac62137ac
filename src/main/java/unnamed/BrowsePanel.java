package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A category list with its items: the selected category, its list view and status line. */
public abstract class BrowsePanel {
    public String categoryId;
    public boolean loading;
    public RecyclerView list;
    public TextView status;

    /** Loads the items of categoryId and shows them. */
    public abstract void load();
}
