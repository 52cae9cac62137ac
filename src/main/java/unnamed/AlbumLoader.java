package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** Loads all tracks of an album (code 4) and returns it as a loaded Album. */
public class AlbumLoader implements MusicQueryAction, BackgroundCall {
    public final int code;
    public final MusicPanel panel;
    public final String albumId;
    public final Album cached;

    public AlbumLoader(int code, MusicPanel panel, String albumId, Album cached) {
        this.code = code;
        this.panel = panel;
        this.albumId = albumId;
        this.cached = cached;
    }

    @Override
    public Object searchMusic(LoadTask task) {
        return panel.resourceLoader.execute(task, this);
    }

    /** Reads every page of the album; a cached album keeps its name, artist and cover. */
    @Override
    public Object run() throws java.io.IOException, org.json.JSONException, ServiceException {
        SearchPager pager = MusicClients.api.playlist(albumId);
        pager.start();
        ArrayList<Track> tracks = new ArrayList<>();
        for (SearchPage page = pager.firstPage(); page != null; page = page.continuation == null ? null : pager.nextPage(page.continuation)) {
            for (Object item : page.items) {
                if (item instanceof SongItem) tracks.add(ResourceLoader.toTrack((SongItem) item, albumId, pager.title, tracks.size()));
            }
        }
        JSONObject json = cached != null ? cached.toJson()
                : new JSONObject().put("id", albumId).put("name", pager.title).put("artist", pager.artist)
                        .put("cover", ResourceLoader.coverUrl(pager.thumbnail));
        return new Album(json, true, tracks);
    }
}
