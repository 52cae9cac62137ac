package unnamed;

import android.view.View;
import android.widget.ImageView;

/** Loads a highlights poster once its view has a size. */
public class PosterLayoutListener implements View.OnLayoutChangeListener {
    public final MainTabsController controller;
    public final ImageView poster;
    public final MediaItem item;

    public PosterLayoutListener(MainTabsController controller, ImageView poster, MediaItem item) {
        this.controller = controller;
        this.poster = poster;
        this.item = item;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
