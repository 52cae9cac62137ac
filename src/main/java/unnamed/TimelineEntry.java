/*
 * One S element of a DASH SegmentTimeline: start time and duration in timescale units.
 */
package unnamed;

public final class TimelineEntry {
    public final long startTime;
    public final long duration;

    public TimelineEntry(long startTime, long duration) {
        this.startTime = startTime;
        this.duration = duration;
    }
}
