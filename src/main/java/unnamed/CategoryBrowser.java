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

    /** Puts the screen's top bar back with its title, once a search dialog over it closes. */
    public void showTopBar(Label label) {
        activity.showTopBar(label.title);
    }
}
