package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Placeholder shown while a sports logo loads or when it fails. */
public final class PlaceholderDrawable {
    private PlaceholderDrawable() {
    }

    public static Drawable obtain(Context context) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
