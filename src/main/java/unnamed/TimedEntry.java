package unnamed;

/**
 * Holds a Payload together with the timestamp and scale it was recorded with, all fixed at
 * construction.
 */
public final class TimedEntry {
    public final Payload payload;
    public final long timestamp;
    public final float scale;

    public TimedEntry(Payload payload, long timestamp, float scale, boolean overflow, long remainingDuration)
    {
        this.payload = payload;
        this.timestamp = timestamp;
        this.scale = scale;
    }
}
