package unnamed;

/**
 * Playlist edits by code: 8 deletes a playlist (first = Playlist, second = its id), 9 removes a
 * track from the open playlist (first = playlist id, second = Track).
 */
public class PlaylistAction implements Runnable {
    public final int code;
    public final MusicPanel panel;
    public final Object first;
    public final Object second;

    public PlaylistAction(int code, MusicPanel panel, Object first, Object second) {
        this.code = code;
        this.panel = panel;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (code) {
            case 8:
                throw new UnsupportedOperationException("pending: music");
            case 9:
                throw new UnsupportedOperationException("pending: music");
        }
    }
}
