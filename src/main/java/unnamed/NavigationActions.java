package unnamed;

import com.turboflix.tv.MainActivity;
import org.json.JSONObject;

public final class NavigationActions {
    public static JSONObject loadAccount(AccountState repository) throws Exception {
        throw new UnsupportedOperationException("pending: account");
    }

    public static void openSearch(MainActivity activity) {
        new MainActivityDispatcher(activity, 5).run();
    }

    public static void openSettings(MainActivity activity) {
        throw new UnsupportedOperationException("pending: settings");
    }
}
