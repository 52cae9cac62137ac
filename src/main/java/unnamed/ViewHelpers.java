package unnamed;

import android.graphics.Typeface;
import android.view.View;

import com.turboflix.tv.MainActivity;

public final class ViewHelpers {
    public static boolean isCompact(MainActivity activity) {
        throw new UnsupportedOperationException("pending: start");
    }

    public static boolean isTelevision(MainActivity activity) {
        throw new UnsupportedOperationException("pending: start");
    }

    public static Typeface typeface(MainActivity activity, boolean bold) {
        throw new UnsupportedOperationException("pending: start");
    }

    public static void applyTextSize(View view, float sizeSp) {
        throw new UnsupportedOperationException("pending: music");
    }
}
