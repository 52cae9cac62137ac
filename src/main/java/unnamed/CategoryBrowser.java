package unnamed;

import com.turboflix.tv.MainActivity;

public class CategoryBrowser extends BrowsePanel {
    public MainActivity activity;
    public MainActivity host;
    public AccountState appState;
    public String category;
    public String section;

    public void refresh() {
        throw new UnsupportedOperationException("pending: browse");
    }

    public void showTopBar(Label label) {
        throw new UnsupportedOperationException("pending: search");
    }
}
