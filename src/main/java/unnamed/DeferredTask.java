package unnamed;

import org.json.JSONObject;

/** Applies loaded live details to a LiveInfoPanel on the main thread. */
public class DeferredTask implements Runnable {
    public final int kind;
    public final LiveInfoPanel panel;
    public final StreamItem item;
    public final JSONObject info;

    public DeferredTask(int kind, LiveInfoPanel panel, StreamItem item, JSONObject info) {
        this.kind = kind;
        this.panel = panel;
        this.item = item;
        this.info = info;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending: player");
    }
}
