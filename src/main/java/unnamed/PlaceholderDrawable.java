package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** Placeholder shown while a sports logo or a poster loads or when it fails: a plain grey fill. */
public final class PlaceholderDrawable {
    private PlaceholderDrawable() {
    }

    public static Drawable obtain(Context context) {
        return new ColorDrawable(0xff2c313c);
    }
}
