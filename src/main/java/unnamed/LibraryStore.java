package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/** The saved music library of one account: tracks, albums, playlists, marks and history. */
public class LibraryStore {
    public JSONObject playback;
    public final LinkedHashMap<String, Track> tracks = new LinkedHashMap<>();
    public final LinkedHashMap<String, Album> albums = new LinkedHashMap<>();
    public final LinkedHashMap<String, Playlist> playlists = new LinkedHashMap<>();
    public final LinkedHashSet<String> favorites = new LinkedHashSet<>();
    public final LinkedHashSet<String> savedTracks = new LinkedHashSet<>();
    public final LinkedHashSet<String> savedAlbums = new LinkedHashSet<>();
    public final LinkedList<String> history = new LinkedList<>();

    public LibraryStore(JSONObject saved) {
        throw new UnsupportedOperationException("pending: music");
    }

    public List<Track> resolveTracks(Collection<String> ids) {
        throw new UnsupportedOperationException("pending: music");
    }

    public void addAlbum(Album album) {
        throw new UnsupportedOperationException("pending: music");
    }

    public void addTrack(Track track) {
        throw new UnsupportedOperationException("pending: music");
    }

    public void addTrack(String playlistId, Track track) {
        throw new UnsupportedOperationException("pending: music");
    }

    public String createPlaylist(String name) {
        throw new UnsupportedOperationException("pending: music");
    }

    public void recordPlay(Track track) {
        throw new UnsupportedOperationException("pending: music");
    }
}
