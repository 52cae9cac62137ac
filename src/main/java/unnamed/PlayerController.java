package unnamed;

/** The music result-list controller that takes over the panel's searches once the screen is ready. */
public class PlayerController {
    public final MusicPanel panel;
    public final PlayerSource source;
    public boolean active;

    public PlayerController(MusicPanel panel, PlayerSource source) {
        this.panel = panel;
        this.source = source;
    }

    public void search(String query) {
        throw new UnsupportedOperationException("pending: music");
    }

    public void clearResults() {
        throw new UnsupportedOperationException("pending: music");
    }

    public void restore(boolean albums) {
        throw new UnsupportedOperationException("pending: music");
    }

    public void setEnabled(boolean enabled) {
        throw new UnsupportedOperationException("pending: music");
    }
}
