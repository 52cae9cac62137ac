package unnamed;

/**
 * Runs a music load on the panel's executor and hands its result to the callback on the UI
 * thread, unless the load was cancelled or a newer request replaced it.
 */
public class SearchRunnable implements Runnable {
    public final MusicPanel panel;
    public final MusicQueryAction action;
    public final LoadTask task;
    public final long requestId;
    public final ResultConsumer callback;

    public SearchRunnable(MusicPanel panel, MusicQueryAction action, LoadTask task, long requestId, ResultConsumer callback) {
        this.panel = panel;
        this.action = action;
        this.task = task;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending: music");
    }
}
