package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads saved tracks back from JSON and checks album ids. */
public final class TrackParser {
    /** Entries that are not objects are skipped; a null array gives an empty list. */
    public static ArrayList<Track> parseTracks(JSONArray array) {
        ArrayList<Track> tracks = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) continue;
            Track t = new Track();
            t.id = o.optString("id");
            t.title = o.optString("title");
            t.artist = o.optString("artist");
            t.artwork = o.optString("cover");
            t.albumId = o.optString("albumId");
            t.durationSeconds = o.optLong("duration");
            t.unavailable = o.optBoolean("hidden") || !IdValidator.isValid(t.id);
            tracks.add(t);
        }
        return tracks;
    }

    public static boolean hasAlbum(String albumId) {
        return IdValidator.isValid(albumId);
    }
}
