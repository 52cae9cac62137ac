package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** The drawable shown while music artwork loads or when it is missing. */
public final class ArtworkPlaceholder {
    public static Drawable create(Context context) {
        throw new UnsupportedOperationException("pending: music");
    }
}
