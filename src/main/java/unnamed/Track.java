package unnamed;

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
        throw new UnsupportedOperationException("pending: music");
    }
}
