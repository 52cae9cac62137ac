package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Fades the newly loaded backdrop in over the base image. */
public class BackdropFadeListener implements RequestListener<Drawable> {
    public final BackdropView backdrop;
    public final int resource;
    public final ImageView fadeImage;

    public BackdropFadeListener(BackdropView backdrop, int resource, ImageView fadeImage) {
        this.backdrop = backdrop;
        this.resource = resource;
        this.fadeImage = fadeImage;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    /**
     * Shows the image in the fade view and fades it in; at the end the base image takes it over
     * and the fade view is cleared for the next change. A result for a backdrop that has moved on
     * to another card is dropped.
     */
    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (backdrop.currentRes != resource) {
            return true;
        }
        fadeImage.setImageDrawable(drawable);
        fadeImage.animate().alpha(1.0F).setDuration(250L).withEndAction(() -> {
            backdrop.baseImage.setImageDrawable(drawable);
            fadeImage.setAlpha(0.0F);
        });
        return true;
    }
}
