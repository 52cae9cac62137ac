package unnamed;

/** Loads all tracks of an album (code 4) and returns it as a loaded Album. */
public class AlbumLoader implements MusicQueryAction {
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
        throw new UnsupportedOperationException("pending: music");
    }
}
