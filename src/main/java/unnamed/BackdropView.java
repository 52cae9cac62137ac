package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The home backdrop: a base image and a fade image laid over it. */
public class BackdropView extends FrameLayout {
    public int currentRes;
    public ImageView baseImage;
    public ImageView fadeImage;

    public BackdropView(Context context) {
        super(context);
        baseImage = new ImageView(context);
        baseImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(baseImage, new LayoutParams(MATCH_PARENT, MATCH_PARENT));
        fadeImage = new ImageView(context);
        fadeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(fadeImage, new LayoutParams(MATCH_PARENT, MATCH_PARENT));
    }
}
