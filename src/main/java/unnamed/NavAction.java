package unnamed;

/**
 * Music library navigation by code: 6 history, 7 new playlist, 8 continue listening, 9 clear
 * history, 13 clear queue, 14 favorites, 15 saved tracks, 16 saved albums.
 */
public class NavAction implements Runnable {
    public final MusicPanel panel;
    public final int code;

    public NavAction(MusicPanel panel, int code) {
        this.panel = panel;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 6:
                throw new UnsupportedOperationException("pending: music");
            case 7:
                throw new UnsupportedOperationException("pending: music");
            case 8:
                throw new UnsupportedOperationException("pending: music");
            case 9:
                throw new UnsupportedOperationException("pending: music");
            case 13:
                throw new UnsupportedOperationException("pending: music");
            case 14:
                throw new UnsupportedOperationException("pending: music");
            case 15:
                throw new UnsupportedOperationException("pending: music");
            case 16:
                throw new UnsupportedOperationException("pending: music");
        }
    }
}
