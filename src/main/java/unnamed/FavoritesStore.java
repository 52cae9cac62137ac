package unnamed;

import android.content.SharedPreferences;

/** Per-account store of cached payloads, such as the sports feeds, kept in the app's preferences. */
public class FavoritesStore {
    public final SharedPreferences prefs;

    public FavoritesStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Returns the payload stored under (accountKey, key) if it is younger than maxAgeMs, else null. */
    public String readCached(long maxAgeMs, String accountKey, String key) {
        String stored = prefs.getString("cache_" + accountKey + "_" + key, null);
        if (stored == null) return null;
        // Stored as the write time, a newline, then the payload.
        int newline = stored.indexOf('\n');
        long at = Long.parseLong(stored.substring(0, newline));
        return System.currentTimeMillis() - at < maxAgeMs ? stored.substring(newline + 1) : null;
    }

    public void writeCached(String accountKey, String key, String payload) {
        prefs.edit().putString("cache_" + accountKey + "_" + key, System.currentTimeMillis() + "\n" + payload).apply();
    }
}
