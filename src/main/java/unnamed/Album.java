package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A music album; loaded is true once its tracks have been fetched. */
public class Album {
    public String id;
    public String title;
    public String artist;
    public String artwork;
    public boolean loaded;
    public List<Track> tracks;

    /** json holds id, name, artist and cover. */
    public Album(JSONObject json, boolean loaded, List<Track> tracks) {
        id = json.optString("id");
        title = json.optString("name");
        artist = json.optString("artist");
        artwork = json.optString("cover");
        this.loaded = loaded;
        this.tracks = new ArrayList<>(tracks);
    }

    public JSONObject toJson() {
        JSONArray list = new JSONArray();
        for (Track t : tracks) list.put(t.toJson());
        try {
            return new JSONObject().put("id", id).put("name", title).put("artist", artist).put("cover", artwork)
                    .put("loaded", loaded).put("tracks", list);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
