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
    private boolean loaded;
    private Object result;
    private RuntimeException error;

    public SearchRunnable(MusicPanel panel, MusicQueryAction action, LoadTask task, long requestId, ResultConsumer callback) {
        this.panel = panel;
        this.action = action;
        this.task = task;
        this.requestId = requestId;
        this.callback = callback;
    }

    /** First on the executor (load, then post itself), then on the UI thread (deliver). */
    @Override
    public void run() {
        if (!loaded) {
            try {
                result = action.searchMusic(task);
            } catch (RuntimeException e) {
                error = e;
            }
            loaded = true;
            panel.handler.post(this);
            return;
        }
        if (task.cancelled || requestId != panel.requestId) return;
        panel.pendingLoad = null;
        panel.pendingFuture = null;
        if (error != null) {
            panel.statusText.setText(error.getMessage() != null ? error.getMessage() : "Não foi possível carregar. Tente novamente.");
            return;
        }
        panel.statusText.setText("");
        callback.accept(result);
    }
}
