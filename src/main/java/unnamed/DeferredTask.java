/*
 * Carries one loaded JSON info object to a LiveInfoPanel. Running with kind 12 passes it to
 * showInfo, and the switch has no default, so any other kind does nothing.
 */
package unnamed;

import org.json.JSONObject;

/** Applies loaded live details to a LiveInfoPanel on the main thread (kind 12). */
public class DeferredTask implements Runnable {
    public final int kind;
    public final LiveInfoPanel panel;
    public final MediaItem item;
    public final JSONObject info;

    public DeferredTask(int kind, LiveInfoPanel panel, MediaItem item, JSONObject info) {
        this.kind = kind;
        this.panel = panel;
        this.item = item;
        this.info = info;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                panel.showInfo(info);
                break;
        }
    }
}
