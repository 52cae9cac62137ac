package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** The drawable shown while music artwork loads or when it is missing: a plain slate square. */
public final class ArtworkPlaceholder {
    public static Drawable create(Context context) {
        return new ColorDrawable(0xff34495e);
    }
}
