package unnamed;

/** Background reload of the sports feeds for one request id. */
public class FeedLoadTask implements Runnable {
    public final SportsPanel panel;
    public final boolean force;
    public final int requestId;

    public FeedLoadTask(SportsPanel panel, boolean force, int requestId) {
        this.panel = panel;
        this.force = force;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending: sports");
    }
}
