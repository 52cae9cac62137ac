/*
 * Captures an AppState's session fields, copies of its four maps and a fixed set of preference
 * strings. restore writes all of it back into the same or another AppState. The map copies are new
 * HashMaps, but their values are the same objects held by the state.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class SessionSnapshot {
    /**
     * Maps each saved preference key to its stored string, or to null when the key was absent.
     */
    public final HashMap preferenceBackup = new HashMap<>();
    public final String username;
    public final String password;
    public final String serverUrl;
    public final String userAgent;
    public final String profileId;
    public final String deviceToken;
    public final String sessionKey;
    public final boolean isSupportAccount;
    public final int serverProfile;
    public final JSONObject serverInfo;
    public final HashMap catalog;
    public final HashMap categories;
    public final HashMap adultCategories;
    public final HashMap favorites;

    public SessionSnapshot(AccountState state) {
        this.username = state.username;
        this.password = state.password;
        this.serverUrl = state.serverUrl;
        this.userAgent = state.userAgent;
        this.profileId = state.profileId;
        this.deviceToken = state.deviceToken;
        this.sessionKey = state.sessionKey;
        this.isSupportAccount = state.supportAccount;
        this.serverProfile = state.serverProfile;
        this.serverInfo = state.serverInfo;
        // Shallow copies: entries added to or removed from the state's maps later don't change the
        // snapshot.
        this.catalog = new HashMap<>(state.catalog);
        this.categories = new HashMap<>(state.categories);
        this.adultCategories = new HashMap<>(state.adultCategories);
        this.favorites = new HashMap<>(state.favorites);
        // Only these ten keys are saved, and restore leaves every other preference as it is.
        for (String key : new String[]{"credentials", "signature", "session_key", "selected_server_profile", "selected_profile_revision", "support_account", "server_display", "device_token", "pin_hash", "home_startup_snapshot_v3"}) {
            this.preferenceBackup.put(key, state.prefs.getString(key, null));
        }
    }

    public final void restore(AccountState state) {
        state.username = this.username;
        state.password = this.password;
        state.serverUrl = this.serverUrl;
        state.userAgent = this.userAgent;
        state.profileId = this.profileId;
        state.deviceToken = this.deviceToken;
        state.sessionKey = this.sessionKey;
        state.supportAccount = this.isSupportAccount;
        state.serverProfile = this.serverProfile;
        state.serverInfo = this.serverInfo;
        // Each map is cleared and refilled in place. Entries added after the snapshot are
        // therefore dropped, and code holding these map objects sees the restored content.
        state.catalog.clear();
        state.catalog.putAll(this.catalog);
        state.categories.clear();
        state.categories.putAll(this.categories);
        state.adultCategories.clear();
        state.adultCategories.putAll(this.adultCategories);
        state.favorites.clear();
        state.favorites.putAll(this.favorites);
        SharedPreferences.Editor edit = state.prefs.edit();
        // Keys that were absent when the snapshot was taken are removed again
        for (Map.Entry entry : (Set<Map.Entry>) this.preferenceBackup.entrySet()) {
            if (entry.getValue() == null) {
                edit.remove((String) entry.getKey());
            } else {
                edit.putString((String) entry.getKey(), (String) entry.getValue());
            }
        }
        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        edit.apply();
    }
}
