/*
 * Holds position, duration and buffered time in milliseconds; UNSET is one shared instance with
 * the same sentinel in all three fields, and every instance creates its own ListenerList.
 */
package unnamed;

public final class TimingState {
    public static final TimingState UNSET =
            new TimingState(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L);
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
