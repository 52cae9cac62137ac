package unnamed;

import android.view.View;

import com.turboflix.tv.MainActivity;

public final class NavigationHelper {
    public static void navigateHome(MainActivity activity) {
        activity.showHome();
    }

    /** Opens the bottom menu bar over the current screen, or closes it when it is already open. */
    public static void navigateMenu(MainActivity activity) {
        View bar = activity.rootLayout.findViewWithTag("menu-bar");
        if (bar != null) {
            activity.rootLayout.removeView(bar);
            return;
        }
        new CardParent(activity).show();
    }
}
