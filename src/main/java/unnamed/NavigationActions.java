package unnamed;

import com.turboflix.tv.MainActivity;
import org.json.JSONObject;

public final class NavigationActions {
    /** The account stored on this device: server, username, password (and refresh_profile when asked for). */
    public static JSONObject loadAccount(AccountState repository) throws Exception {
        return new JSONObject(repository.prefs.getString("credentials", "{}"));
    }

    public static void openSearch(MainActivity activity) {
        new MainActivityDispatcher(activity, 5).run();
    }

    public static void openSettings(MainActivity activity) {
        activity.showSettingsScreen();
    }
}
