/*
 * Handles a long press on a media item by toggling it in the favorites for the screen's current
 * category, then showing a toast that reflects membership after the toggle.
 */
package unnamed;

import android.view.View;

public final class FavoriteToggleListener implements View.OnLongClickListener {
    public final ScreenHolder screen;
    public final MediaItem item;

    public FavoriteToggleListener(ScreenHolder screen, MediaItem item) {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        CategoryBrowser state = screen.host;
        state.appState.favorites.toggle(item, state.category);
        state.activity.showToast(state.appState.favorites.contains(item, state.category) ? "Adicionado aos favoritos" : "Removido dos favoritos");
        // Refresh only when the favorites section is showing, so that section reflects the toggle
        // at once.
        if (state.categoryId.equals("fav")) {
            state.refresh();
        }
        return true;
    }
}
