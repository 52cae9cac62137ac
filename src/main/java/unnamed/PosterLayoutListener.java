/*
 * Waits for the poster view's first layout with a positive width and height, then detaches itself
 * and has Glide load the item's image decoded to exactly that size and centre-cropped, with the
 * placeholder drawable both while loading and on error.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.turboflix.tv.MainActivity;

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
        int width = right - left;
        int height = bottom - top;
        // A layout at zero size, as before measuring, is skipped and the listener stays attached
        // for the next one.
        if (width <= 0 || height <= 0) return;
        // Loads once, at the first real size.
        view.removeOnLayoutChangeListener(this);
        MainActivity activity = controller.activity;
        // The provider's image: stream_icon, or a series' cover.
        String url = item.season == null ? "" : item.season.optString("stream_icon", item.season.optString("cover"));
        // Overriding with the laid-out size keeps the decoded bitmap at the view's size, for
        // example 300 by 450 pixels instead of the full source image.
        Glide.with(activity).load(url).override(width, height).centerCrop()
                .placeholder(PlaceholderDrawable.obtain(activity)).error(PlaceholderDrawable.obtain(activity)).into(poster);
    }
}
