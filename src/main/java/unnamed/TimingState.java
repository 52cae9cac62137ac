/*
 * Holds position, duration and buffered time in milliseconds; UNSET is one shared instance with
 * the same sentinel in all three fields, and every instance creates its own ListenerList.
 */
package unnamed;

import androidx.media3.common.C;

public final class TimingState {
    public static final TimingState UNSET =
            new TimingState(C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET);
    public final long bufferedMs;
    public final long durationMs;

    public final long positionMs;
    public final ListenerList listeners;

    public TimingState(long positionMs, long durationMs, long bufferedMs) {
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.bufferedMs = bufferedMs;
        this.listeners = new ListenerList();
    }
}
