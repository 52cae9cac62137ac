package unnamed;

import com.turboflix.tv.MainActivity;

public final class NavigationHelper {
    public static void navigateHome(MainActivity activity) {
        throw new UnsupportedOperationException("pending: home");
    }

    public static void navigateMenu(MainActivity activity) {
        throw new UnsupportedOperationException("pending: home");
    }
}
