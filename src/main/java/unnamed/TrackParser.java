package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/** Reads saved tracks back from JSON and checks album ids. */
public final class TrackParser {
    public static ArrayList<Track> parseTracks(JSONArray array) {
        throw new UnsupportedOperationException("pending: music");
    }

    public static boolean hasAlbum(String albumId) {
        throw new UnsupportedOperationException("pending: music");
    }
}
