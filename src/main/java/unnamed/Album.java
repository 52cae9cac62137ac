package unnamed;

import java.util.List;

import org.json.JSONObject;

/** A music album; loaded is true once its tracks have been fetched. */
public class Album {
    public String id;
    public String title;
    public String artist;
    public String artwork;
    public boolean loaded;
    public List<Track> tracks;

    public Album(JSONObject json, boolean loaded, List<Track> tracks) {
        throw new UnsupportedOperationException("pending: music");
    }

    public JSONObject toJson() {
        throw new UnsupportedOperationException("pending: music");
    }
}
