package unnamed;

/**
 * The album search of the music panel, for panel.query: as a load it fetches the first page (or
 * the next one when more is set), as a callback it shows the album grid.
 */
public class AlbumSearchAction implements MusicQueryAction, ResultConsumer {
    public final MusicPanel panel;
    public final boolean more;

    public AlbumSearchAction(MusicPanel panel, boolean more) {
        this.panel = panel;
        this.more = more;
    }

    @Override
    public Object searchMusic(LoadTask task) {
        throw new UnsupportedOperationException("pending: music");
    }

    @Override
    public void accept(Object value) {
        throw new UnsupportedOperationException("pending: music");
    }
}
