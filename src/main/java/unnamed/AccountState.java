package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.Settings;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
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
    public final FavoriteMap favorites = new FavoriteMap(this);
    public final WatchHistory history = new WatchHistory(this);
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
        store = new FavoritesStore(prefs);
        executor = Executors.newCachedThreadPool();
        dbHelper = new AppDatabase(context);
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
        session = username + "@" + serverUrl;
        accountId = username;
        accountKey = session;
    }

    /** Before the account check: the panel's config for this device (logo, notice, weather, sports API). */
    public void prepare() throws Exception {
        config = panel("/config");
        // Kept for the next start; the change tells the prefs listeners (the logo cache).
        prefs.edit().putString("panel_config", config.toString()).apply();
    }

    /**
     * This device's activation on the panel: active, revision, and the account it gives, if any;
     * kept as info, the account data that gates music.
     */
    public JSONObject fetchAccount() throws Exception {
        info = panel("/device?id=" + Uri.encode(String.valueOf(deviceId)));
        return info;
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

    /** GET answering text; an unsuccessful status is an IOException. */
    private String get(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }

    /** The answer of one of the provider's player_api.php actions for the session's account. */
    public String providerAction(String action) throws IOException {
        return get(serverUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=" + action);
    }

    /**
     * Loads a section (live, movie or series) from the provider: its categories into categories,
     * the ids of those whose name is adult into adultCategories, and its items into catalog.
     */
    public void loadSection(String type) throws IOException, JSONException {
        String name = type.equals("movie") ? "vod" : type;
        JSONArray list = new JSONArray(providerAction("get_" + name + "_categories"));
        ArrayList entries = new ArrayList();
        HashSet adult = new HashSet();
        for (int i = 0; i < list.length(); i++) {
            CategoryEntry entry = new CategoryEntry();
            entry.type = type;
            entry.id = list.getJSONObject(i).optString("category_id");
            entry.name = list.getJSONObject(i).optString("category_name");
            entries.add(entry);
            if (ProviderUtils.isAdultContent(entry.name)) {
                adult.add(entry.id);
            }
        }
        categories.put(type, entries);
        adultCategories.put(type, adult);
        list = new JSONArray(providerAction(type.equals("series") ? "get_series" : "get_" + name + "_streams"));
        ArrayList items = new ArrayList();
        for (int i = 0; i < list.length(); i++) {
            items.add(item(type, list.getJSONObject(i)));
        }
        catalog.put(type, items);
    }

    /** A catalog item from the provider's JSON of a stream or series. */
    public MediaItem item(String type, JSONObject json) {
        MediaItem item = new MediaItem();
        item.type = type;
        item.id = json.optString(type.equals("series") ? "series_id" : "stream_id");
        item.title = json.optString("name");
        item.categories = Collections.singleton(json.optString("category_id"));
        for (CategoryEntry entry : (List<CategoryEntry>) categories.getOrDefault(type, Collections.emptyList())) {
            if (entry.id.equals(json.optString("category_id"))) {
                item.group = entry.name;
            }
        }
        item.season = json;
        String extension = type.equals("live") ? "m3u8" : json.optString("container_extension");
        item.uri = Uri.parse(serverUrl + "/" + type + "/" + username + "/" + password + "/" + item.id + (extension.isEmpty() ? "" : "." + extension));
        return item;
    }

    /** The session's favorites of a kind, oldest first. */
    public ArrayList favoriteItems(String kind) throws JSONException {
        ArrayList items = new ArrayList();
        synchronized (dbHelper) {
            try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT item FROM favorites WHERE session=? AND kind=? ORDER BY id", new String[]{session, kind})) {
                while (cursor.moveToNext()) {
                    items.add(item(kind, new JSONObject(cursor.getString(0))));
                }
            }
        }
        return items;
    }

    /** True for a category, or an item (MediaItem or FavoriteItem) of a category, hidden for its kind (prefs hidden_movie, hidden_series). */
    public boolean isHidden(Object item) {
        return !Collections.disjoint(categoryIds(item), prefs.getStringSet("hidden_" + kind(item), Collections.emptySet()));
    }

    /** True for an adult category, or an item of one: one in prefs adult_categories or one whose name is adult. */
    public boolean isBlocked(Object item) {
        Set ids = categoryIds(item);
        return !Collections.disjoint(ids, prefs.getStringSet("adult_categories", Collections.emptySet()))
                || !Collections.disjoint(ids, (Set) adultCategories.getOrDefault(kind(item), Collections.emptySet()));
    }

    private static String kind(Object item) {
        if (item instanceof CategoryEntry) {
            return ((CategoryEntry) item).type;
        }
        return item instanceof FavoriteItem ? ((FavoriteItem) item).kind : ((MediaItem) item).type;
    }

    private static Set categoryIds(Object item) {
        if (item instanceof CategoryEntry) {
            return Collections.singleton(((CategoryEntry) item).id);
        }
        return item instanceof FavoriteItem ? Collections.singleton(((FavoriteItem) item).item.optString("category_id")) : ((MediaItem) item).categories;
    }

    /** Behind the parental lock: a PIN is set (pin_hash) and the item's title is adult. */
    public boolean isLocked(MediaItem item) {
        return !prefs.getString("pin_hash", "").isEmpty() && ProviderUtils.isAdultContent(item.title);
    }

    public boolean pinMatches(String pin) {
        return prefs.getString("pin_hash", "").equals(hashPin(pin));
    }

    /** The PIN as pin_hash keeps it: SHA-256 in hex. */
    public static String hashPin(String pin) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Details from the provider: VOD info, series info, or for a live channel its short EPG under info. */
    public JSONObject loadDetails(MediaItem item) throws Exception {
        if (item.type.equals("live")) {
            return new JSONObject().put("info", new JSONObject(providerAction("get_short_epg&stream_id=" + item.id)));
        }
        return new JSONObject(providerAction(item.type.equals("movie") ? "get_vod_info&vod_id=" + item.id : "get_series_info&series_id=" + item.id));
    }

    /**
     * The football feed of one day (yyyy-MM-dd; null = today) from the panel config's
     * football_api_url (relative to the panel address), with apiKey in the X-Api-Key header.
     */
    public String fetchFeed(String apiKey, String date) {
        try {
            String url = AssetUrls.get(this, "football_api") + (date != null ? "?date=" + date : "");
            Request request = new Request.Builder().url(url).header("X-Api-Key", apiKey).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                return response.body().string();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JSONObject settings;
    public WeatherRepository weather = new WeatherRepository(this);

    /** Whether the home screen shows its notice card: only while the panel has a notice. */
    public boolean isHomeVisible() {
        return !config.optString("home_notice", "").trim().isEmpty();
    }
}
