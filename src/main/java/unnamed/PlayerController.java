package unnamed;

import java.util.ArrayList;

/**
 * The mixed result list of the music panel (DispatchTask's default mode): for a query, its first
 * artist, shown in the artist frame, and its songs, or albums on the albums tab. While active it
 * takes over the panel's searches; the artist actions switch it on, the song and album tabs off.
 */
public class PlayerController implements MusicQueryAction, ResultConsumer {
    public final MusicPanel panel;
    public final PlayerSource source;
    public boolean active;
    public String query = "";
    public MusicResultPage artists;
    public MusicResultPage results;

    public PlayerController(MusicPanel panel, PlayerSource source) {
        this.panel = panel;
        this.source = source;
    }

    public void search(String query) {
        this.query = query;
        panel.currentAlbum = null;
        panel.selectedKey = "";
        panel.section = panel.albumSearch ? "albums" : "songs";
        panel.runAsync("Buscando artista…", this, this);
    }

    /** Both pages load in one job: the artists, then the songs or albums. */
    @Override
    public Object searchMusic(LoadTask task) {
        ResourceLoader loader = (ResourceLoader) source.owner;
        MusicSearchRequest artist = new MusicSearchRequest();
        artist.kind = "artist";
        artist.query = query;
        MusicSearchRequest items = new MusicSearchRequest();
        items.kind = panel.albumSearch ? "album" : "song";
        items.query = query;
        return new Object[] {loader.execute(task, new DispatchTask(artist, null, 0)), loader.execute(task, new DispatchTask(items, null, 0))};
    }

    @Override
    public void accept(Object value) {
        artists = (MusicResultPage) ((Object[]) value)[0];
        results = (MusicResultPage) ((Object[]) value)[1];
        restore(panel.albumSearch);
    }

    /** Shows the last results again: the albums among them, or the songs. */
    public void restore(boolean albums) {
        MusicResultPage page = results;
        if (page == null) return;
        MusicResult top = artists.results.isEmpty() ? null : (MusicResult) artists.results.get(0);
        String title = top == null ? query : top.title;
        ArrayList list = new ArrayList();
        for (Object o : page.results) {
            MusicResult r = (MusicResult) o;
            if (albums ? r.album != null : r.track != null) list.add(albums ? r.album : r.track);
        }
        if (albums) panel.showAlbumGrid(title, list);
        else panel.showTrackList(title, list);
        panel.renderer.showArtist(title, top == null ? "" : top.cover);
        panel.statusText.setText(page.source);
    }

    /** Drops the results and gives the searches back to the panel. */
    public void clearResults() {
        results = null;
        active = false;
        panel.renderer.showArtist("Sua música", "");
    }

    public void setEnabled(boolean enabled) {
        active = enabled;
    }
}
