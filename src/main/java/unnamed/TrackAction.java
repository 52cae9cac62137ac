package unnamed;

/**
 * Track menu actions by code: 0 toggles favorite, 1 toggles saved, 2 adds to the queue, 3 adds
 * to a playlist, 4 shows the artist, 5 opens the album.
 */
public class TrackAction implements Runnable {
    public final int code;
    public final Track track;
    public final MusicPanel panel;

    public TrackAction(int code, Track track, MusicPanel panel) {
        this.code = code;
        this.track = track;
        this.panel = panel;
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
            case 3:
                throw new UnsupportedOperationException("pending: music");
            case 4:
                throw new UnsupportedOperationException("pending: music");
            case 5:
                throw new UnsupportedOperationException("pending: music");
        }
    }
}
