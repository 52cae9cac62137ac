package unnamed;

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
    }
}
