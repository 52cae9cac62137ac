package unnamed;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import org.json.JSONObject;

public class AccountState {
    public SharedPreferences prefs;
    public JSONObject config;
    public JSONObject account;
    public JSONObject info;
    public JSONObject serverInfo;
    public String serverUrl;
    public String username;
    public String password;
    public String userAgent;
    public String profileId;
    public String deviceToken;
    public String sessionKey;
    public String session;
    public String accountId;
    public String accountKey;
    public boolean supportAccount;
    public int serverProfile;
    public int revision;
    public boolean loggedIn;
    public boolean offlineFallback;
    public volatile boolean catalogRefreshing;
    public final ConcurrentHashMap catalog = new ConcurrentHashMap();
    public final ConcurrentHashMap categories = new ConcurrentHashMap();
    public final ConcurrentHashMap adultCategories = new ConcurrentHashMap();
    public final ConcurrentHashMap itemsByCategory = new ConcurrentHashMap();
    public final FavoriteMap favorites = new FavoriteMap();
    public FavoritesStore store;
    public SQLiteOpenHelper dbHelper;
    public ExecutorService executor;

    public void prepare() throws Exception {
        throw new UnsupportedOperationException("pending: account");
    }

    public JSONObject fetchAccount() throws Exception {
        throw new UnsupportedOperationException("pending: account");
    }

    public JSONObject getLoginJson(boolean refresh) {
        throw new UnsupportedOperationException("pending: account");
    }

    public void reload() throws Exception {
        throw new UnsupportedOperationException("pending: home");
    }

    public void refreshCatalog(boolean force, CatalogRefreshCallback callback, boolean background) throws Exception {
        throw new UnsupportedOperationException("pending: home");
    }

    public boolean isHidden(Object item) {
        throw new UnsupportedOperationException("pending: browse");
    }

    public boolean isBlocked(Object item) {
        throw new UnsupportedOperationException("pending: browse");
    }

    public JSONObject loadDetails(StreamItem item) throws Exception {
        throw new UnsupportedOperationException("pending: browse");
    }

    public String fetchFeed(String apiKey, String path) {
        throw new UnsupportedOperationException("pending: sports");
    }

    public JSONObject settings;
    public WeatherRepository weather;

    public boolean isHomeVisible() {
        throw new UnsupportedOperationException("pending: home");
    }
}
