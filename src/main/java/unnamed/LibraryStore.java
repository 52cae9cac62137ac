/*
 * Holds one account's music library in memory: tracks, albums and playlists keyed by id in
 * insertion order, plus id sets and an ordered play history. The constructor rebuilds it from
 * saved JSON. addAlbum and the playlist addTrack also store each track in tracks, where
 * resolveTracks looks ids up.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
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

    /** Reads what MusicPanel.saveState wrote; missing parts stay empty. */
    public LibraryStore(JSONObject saved) {
        // Album tracks are stored after these, so on a shared id the album's copy replaces the one
        // read here.
        for (Track t : TrackParser.parseTracks(saved.optJSONArray("tracks"))) tracks.put(t.id, t);
        JSONArray list = saved.optJSONArray("albums");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o != null) addAlbum(new Album(o, o.optBoolean("loaded"), TrackParser.parseTracks(o.optJSONArray("tracks"))));
        }
        readIds(saved.optJSONArray("favorites"), favorites);
        readIds(saved.optJSONArray("savedTracks"), savedTracks);
        readIds(saved.optJSONArray("savedAlbums"), savedAlbums);
        // history is a LinkedList, so it keeps the saved order and, unlike the sets, keeps
        // repeated ids.
        readIds(saved.optJSONArray("history"), history);
        list = saved.optJSONArray("playlists");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o == null) continue;
            Playlist p = new Playlist();
            p.id = o.optString("id");
            p.name = o.optString("name");
            readIds(o.optJSONArray("ids"), p.trackIds);
            playlists.put(p.id, p);
        }
        playback = saved.optJSONObject("playback");
    }

    private static void readIds(JSONArray array, Collection<String> into) {
        // Items that aren't strings are stored as their text form. In a set, a repeated id keeps
        // only its first position.
        for (int i = 0; array != null && i < array.length(); i++) into.add(array.optString(i));
    }

    /** The known tracks among ids, in their order. */
    public List<Track> resolveTracks(Collection<String> ids) {
        ArrayList<Track> out = new ArrayList<>();
        // Ids with no stored track are skipped: ids [a, x, b] with x unknown give tracks a, b.
        for (String id : ids) {
            Track t = tracks.get(id);
            if (t != null) out.add(t);
        }
        return out;
    }

    public void addAlbum(Album album) {
        // An album with the same id is replaced but keeps its place in the map's order; its tracks
        // are stored too.
        albums.put(album.id, album);
        for (Track t : album.tracks) addTrack(t);
    }

    public void addTrack(Track track) {
        tracks.put(track.id, track);
    }

    /** Adds the track to the playlist once. */
    public void addTrack(String playlistId, Track track) {
        Playlist playlist = playlists.get(playlistId);
        if (playlist == null) throw new IllegalArgumentException("Playlist não encontrada");
        addTrack(track);
        // The track is stored even when it is already in the playlist; the contains check keeps
        // the playlist free of repeats.
        if (!playlist.trackIds.contains(track.id)) playlist.trackIds.add(track.id);
    }

    /** Returns the new playlist's id; the name is trimmed and cut to 100 characters. */
    public String createPlaylist(String name) {
        String trimmed = name.trim();
        if (trimmed.isEmpty()) throw new IllegalArgumentException("Informe um nome");
        Playlist playlist = new Playlist();
        playlist.id = UUID.randomUUID().toString();
        // For example, "  Rock  " becomes "Rock", and a 150-character name keeps its first 100
        // characters.
        playlist.name = trimmed.substring(0, Math.min(100, trimmed.length()));
        playlists.put(playlist.id, playlist);
        return playlist.id;
    }

    /** Keeps the played track so that the history can show it. */
    public void recordPlay(Track track) {
        addTrack(track);
    }
}
