/*
 * Callbacks for a loadable's cancellation, completion or failure; onLoadError receives the running
 * error count and returns the action to take next.
 */
package unnamed;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

    LoadErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
