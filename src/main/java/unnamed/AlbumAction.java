package unnamed;

/** Album actions by code: 0 plays the album, 1 saves or unsaves it, 2 shows its artist. */
public class AlbumAction implements Runnable {
    public final MusicPanel panel;
    public final Album album;
    public final int code;

    public AlbumAction(MusicPanel panel, Album album, int code) {
        this.panel = panel;
        this.album = album;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
                throw new UnsupportedOperationException("pending: music");
            case 1:
                throw new UnsupportedOperationException("pending: music");
            case 2:
                throw new UnsupportedOperationException("pending: music");
        }
    }
}
