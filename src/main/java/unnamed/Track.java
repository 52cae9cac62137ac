/*
 * Holds one song's fields and writes them to JSON under the keys TrackParser reads back. Some keys
 * differ from the field names: artwork is written as cover, durationSeconds as duration and
 * unavailable as hidden.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** One song of the music library. */
public class Track {
    public String id;
    public String title;
    public String artist;
    public String artwork;
    public String albumId;
    public long durationSeconds;
    public boolean unavailable;

    public JSONObject toJson() {
        try {
            return new JSONObject().put("id", id).put("title", title).put("artist", artist).put("cover", artwork)
                    .put("albumId", albumId).put("duration", durationSeconds).put("hidden", unavailable);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
