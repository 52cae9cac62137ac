package unnamed;

public class PlaybackSessionGuard {
    public final Object owner;
    public final String key;
    public Object state;

    public PlaybackSessionGuard(Object owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public void start() {
        throw new UnsupportedOperationException("pending: settings");
    }
}
