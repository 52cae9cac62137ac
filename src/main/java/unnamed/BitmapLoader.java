package unnamed;

import android.graphics.Bitmap;

/** Decodes bundled drawables through the application context. */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    public static Bitmap load(int resId) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
