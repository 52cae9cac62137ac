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
        throw new UnsupportedOperationException("pending: home");
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        throw new UnsupportedOperationException("pending: home");
    }
}
