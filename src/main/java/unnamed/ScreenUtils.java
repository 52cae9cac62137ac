package unnamed;

import com.turboflix.tv.MainActivity;

public final class ScreenUtils {
    public static void prepareFullScreen(MainActivity activity) {
        throw new UnsupportedOperationException("pending: search");
    }
}
