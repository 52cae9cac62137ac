package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The category list of a BrowsePanel. */
public abstract class CategoryAdapter extends RecyclerView.Adapter {
    public void selectCategory(String id) {
        throw new UnsupportedOperationException("pending: browse");
    }
}
