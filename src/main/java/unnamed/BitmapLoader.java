package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.turboflix.tv.UltraApp;

/** Decodes bundled drawables through the application context. */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    public static Bitmap load(int resId) {
        return BitmapFactory.decodeResource(UltraApp.instance.getResources(), resId);
    }
}
