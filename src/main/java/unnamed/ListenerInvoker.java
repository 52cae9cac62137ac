/*
 * The media3 iteration-finished callback an EventDispatcher gives each listener's collected flags to.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;

public interface ListenerInvoker extends ListenerSet.IterationFinishedEvent {
}
