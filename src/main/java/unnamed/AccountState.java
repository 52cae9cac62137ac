package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.Settings;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountState {
    public SharedPreferences prefs;
    /** The panel's config for this device (logo, notice, weather, sports API), as prepare last loaded it; kept in prefs "panel_config". */
    public JSONObject config = new JSONObject();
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
    public final FavoriteMap favorites = new FavoriteMap();
    public FavoritesStore store;
    public SQLiteOpenHelper dbHelper;
    public ExecutorService executor;
    public final OkHttpClient client = new OkHttpClient();
    /** The key of the panel address in settings. */
    public String settingsKey = "panel_url";
    /** Where downloaded assets (the logo) are kept as files. */
    public File cacheDir;
    /** The id the panel knows this device by. */
    public String deviceId;

    /**
     * Opens the app's preferences and the background executor, and loads the settings and the
     * session kept in "credentials" (server, username, password, user_info, server_info), if any,
     * with the panel revision that was last applied.
     */
    public AccountState(Context context) {
        prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        executor = Executors.newCachedThreadPool();
        cacheDir = context.getCacheDir();
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        revision = Integer.parseInt(prefs.getString("selected_profile_revision", "0"));
        try {
            settings = new JSONObject(prefs.getString("settings", "{}"));
            config = new JSONObject(prefs.getString("panel_config", "{}"));
            JSONObject stored = new JSONObject(prefs.getString("credentials", "{}"));
            if (stored.has("username")) {
                useSession(stored);
            }
        } catch (JSONException e) {
            settings = new JSONObject();
        }
    }

    /** Keeps a logged-in session: in the fields for this run and in "credentials" for the next. */
    public void saveSession(String server, String user, String pass, JSONObject login) throws JSONException {
        JSONObject stored = new JSONObject()
                .put("server", server)
                .put("username", user)
                .put("password", pass)
                .put("user_info", login.optJSONObject("user_info"))
                .put("server_info", login.optJSONObject("server_info"));
        prefs.edit().putString("credentials", stored.toString()).apply();
        useSession(stored);
    }

    private void useSession(JSONObject stored) {
        serverUrl = stored.optString("server");
        username = stored.optString("username");
        password = stored.optString("password");
        account = stored.optJSONObject("user_info") != null ? stored.optJSONObject("user_info") : new JSONObject();
        serverInfo = stored.optJSONObject("server_info") != null ? stored.optJSONObject("server_info") : new JSONObject();
        loggedIn = true;
    }

    /** Before the account check: the panel's config for this device (logo, notice, weather, sports API). */
    public void prepare() throws Exception {
        config = panel("/config");
        // Kept for the next start; the change tells the prefs listeners (the logo cache).
        prefs.edit().putString("panel_config", config.toString()).apply();
    }

    /** This device's activation on the panel: active, revision, and the account it gives, if any. */
    public JSONObject fetchAccount() throws Exception {
        return panel("/device?id=" + Uri.encode(String.valueOf(deviceId)));
    }

    /** The panel's config; refresh loads it again first. */
    public JSONObject getLoginJson(boolean refresh) {
        if (refresh) {
            try {
                prepare();
            } catch (Exception e) {
                throw new IllegalStateException(StringUtils.describe(e), e);
            }
        }
        return config;
    }

    /** GET of the panel, at the address kept in settings, answering JSON. */
    private JSONObject panel(String path) throws Exception {
        String panel = settings.optString(settingsKey);
        if (panel.isEmpty()) {
            throw new IOException("Endereço do painel não configurado.");
        }
        try (Response response = client.newCall(new Request.Builder().url(panel + path).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return new JSONObject(response.body().string());
        }
    }

    /** Reloads the repository from its servers: the panel config (prepare), then the catalog. */
    public void reload() throws Exception {
        prepare();
        refreshCatalog(true, null, false);
    }

    /** The provider's live, movie and series lists into catalog. */
    public void refreshCatalog(boolean force, CatalogRefreshCallback callback, boolean background) throws IOException, JSONException {
        for (String type : new String[]{"live", "movie", "series"}) {
            loadSection(type);
        }
    }

    /** Loads a section's items (live, movie or series) from the provider into catalog. */
    public void loadSection(String type) throws IOException, JSONException {
        String action = type.equals("series") ? "get_series" : type.equals("movie") ? "get_vod_streams" : "get_live_streams";
        JSONArray streams = new JSONArray(get(serverUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=" + action));
        ArrayList<MediaItem> items = new ArrayList<>();
        for (int i = 0; i < streams.length(); i++) {
            JSONObject stream = streams.getJSONObject(i);
            MediaItem item = new MediaItem();
            item.id = stream.optString(type.equals("series") ? "series_id" : "stream_id");
            item.type = type;
            item.title = stream.optString("name");
            item.categories = Collections.singleton(stream.optString("category_id"));
            items.add(item);
        }
        catalog.put(type, items);
    }

    /** GET answering text; an unsuccessful status is an IOException. */
    private String get(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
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
    public WeatherRepository weather = new WeatherRepository(this);

    /** Whether the home screen shows its notice card: only while the panel has a notice. */
    public boolean isHomeVisible() {
        return !config.optString("home_notice", "").trim().isEmpty();
    }
}
