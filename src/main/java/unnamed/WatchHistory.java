package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session's watch history, newest first, kept in prefs under "history_" + session: per entry
 * the played item (type, id, title, uri, categories, its provider JSON) with the position and
 * duration it stopped at.
 */
public class WatchHistory {
    public final AccountState repository;

    public WatchHistory(AccountState repository) {
        this.repository = repository;
    }

    /** Puts the item first in the history with its position; an earlier entry of it goes. */
    public void record(MediaItem item, long positionMs, long durationMs) {
        try {
            JSONArray list = new JSONArray().put(new JSONObject()
                    .put("type", item.type)
                    .put("id", item.id)
                    .put("title", item.title)
                    .put("uri", String.valueOf(item.uri))
                    .put("categories", new JSONArray(item.categories))
                    .put("item", item.season)
                    .put("position", positionMs)
                    .put("duration", durationMs));
            for (JSONObject entry : entries()) {
                if (!entry.optString("type").equals(item.type) || !entry.optString("id").equals(item.id)) {
                    list.put(entry);
                }
            }
            save(list);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<JSONObject> entries() {
        ArrayList<JSONObject> entries = new ArrayList<>();
        try {
            JSONArray list = new JSONArray(repository.prefs.getString("history_" + repository.session, "[]"));
            for (int i = 0; i < list.length(); i++) {
                entries.add(list.getJSONObject(i));
            }
        } catch (JSONException ignored) {
        }
        return entries;
    }

    /** The entries whose item is neither hidden nor blocked. */
    public List<JSONObject> visible() {
        ArrayList<JSONObject> visible = new ArrayList<>();
        for (JSONObject entry : entries()) {
            if (!repository.isHidden(item(entry)) && !repository.isBlocked(item(entry))) {
                visible.add(entry);
            }
        }
        return visible;
    }

    public void remove(JSONObject removed) {
        JSONArray list = new JSONArray();
        for (JSONObject entry : entries()) {
            if (!entry.optString("type").equals(removed.optString("type")) || !entry.optString("id").equals(removed.optString("id"))) {
                list.put(entry);
            }
        }
        save(list);
    }

    public void clear() {
        save(new JSONArray());
    }

    /** The entry's item, as it was played. */
    public MediaItem item(JSONObject entry) {
        MediaItem item = new MediaItem();
        item.type = entry.optString("type");
        item.id = entry.optString("id");
        item.title = entry.optString("title");
        item.uri = Uri.parse(entry.optString("uri"));
        item.categories = new HashSet();
        JSONArray categories = entry.optJSONArray("categories");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            item.categories.add(categories.optString(i));
        }
        item.season = entry.optJSONObject("item");
        return item;
    }

    /** Watched: stopped at 95% or more of its duration (ProviderUtils.isNearlyComplete). */
    public static boolean isWatched(JSONObject entry) {
        return ProviderUtils.isNearlyComplete(entry.optLong("position"), entry.optLong("duration"));
    }

    private void save(JSONArray list) {
        repository.prefs.edit().putString("history_" + repository.session, list.toString()).apply();
    }
}
