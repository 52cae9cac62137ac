package unnamed;

public class SessionController {
    public Object owner;
    public PlaybackSessionGuard guard;

    public void apply(SessionUpdate update) {
        throw new UnsupportedOperationException("pending: settings");
    }
}
