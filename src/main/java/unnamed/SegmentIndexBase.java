/*
 * Maps between segment numbers and media times in microseconds for a segmented stream. Times come
 * either from an explicit list of timeline entries or from a fixed segmentDuration in timescale
 * units. Subclasses supply the segment count and the URLs. A count of -1 switches on the
 * live-window logic, which uses nowUs, periodStartUnixTimeUs, availabilityTimeOffsetUs and
 * timeShiftBufferDepthUs to find the first available segment and the current one.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.media3.exoplayer.dash.manifest.Representation;

import java.math.RoundingMode;
import java.util.List;

public abstract class SegmentIndexBase extends SegmentIndex {
    public final long firstSegmentNumber;
    public final long segmentDuration;
    /**
     * Timeline entries indexed from firstSegmentNumber. When the list is null, every segment has
     * the fixed segmentDuration.
     */
    public final List segments;
    public final long availabilityTimeOffsetUs;
    public final long timeShiftBufferDepthUs;
    public final long periodStartUnixTimeUs;

    public SegmentIndexBase(RangedUri initialization, long timescale, long presentationTimeOffset, long firstSegmentNumber, long segmentDuration, List segments, long availabilityTimeOffsetUs, long timeShiftBufferDepthUs, long periodStartUnixTimeUs) {
        super(initialization, timescale, presentationTimeOffset);
        this.firstSegmentNumber = firstSegmentNumber;
        this.segmentDuration = segmentDuration;
        this.segments = segments;
        this.availabilityTimeOffsetUs = availabilityTimeOffsetUs;
        this.timeShiftBufferDepthUs = timeShiftBufferDepthUs;
        this.periodStartUnixTimeUs = periodStartUnixTimeUs;
    }

    /**
     * With a known count it returns that count. Otherwise it returns how many segments lie between
     * the first available one and the one at the current shifted time.
     */
    public final long getAvailableSegmentCount(long durationUs, long nowUs) {
        long segmentCount = getSegmentCount(durationUs);
        if (segmentCount != -1) {
            return segmentCount;
        }
        return (int) (getSegmentNumForTime((nowUs - this.periodStartUnixTimeUs) + this.availabilityTimeOffsetUs, durationUs) - getFirstAvailableSegmentNum(durationUs, nowUs));
    }

    public final long getFirstAvailableSegmentNum(long durationUs, long nowUs) {
        long segmentCount = getSegmentCount(durationUs);
        long firstSegmentNum = this.firstSegmentNumber;
        if (segmentCount == -1) {
            long timeShiftBufferDepthUs = this.timeShiftBufferDepthUs;
            if (timeShiftBufferDepthUs != C.TIME_UNSET) {
                // When the count is open-ended and timeShiftBufferDepthUs holds any other value,
                // the window start moves forward to the segment at now minus periodStartUnixTimeUs
                // minus timeShiftBufferDepthUs. It never goes below firstSegmentNumber.
                return Math.max(firstSegmentNum, getSegmentNumForTime((nowUs - this.periodStartUnixTimeUs) - timeShiftBufferDepthUs, durationUs));
            }
        }
        return firstSegmentNum;
    }

    /**
     * With a timeline, it scales that entry's duration to microseconds. For the last segment of a
     * known count, it returns whatever remains of durationUs after that segment's start. Otherwise
     * it scales the fixed duration: 180000 at timescale 90000 gives 2,000,000 µs, and integer
     * division truncates any remainder.
     */
    public final long getSegmentDurationUs(long segmentNum, long durationUs) {
        long timescale = this.timescale;
        long firstSegmentNum = this.firstSegmentNumber;
        List list = this.segments;
        if (list != null) {
            return (((TimelineEntry) list.get((int) (segmentNum - firstSegmentNum))).duration * 1000000) / timescale;
        }
        long segmentCount = getSegmentCount(durationUs);
        if (segmentCount != -1 && segmentNum == (firstSegmentNum + segmentCount) - 1) {
            return durationUs - getSegmentTimeUs(segmentNum);
        }
        return (this.segmentDuration * 1000000) / timescale;
    }

    public final long getSegmentNumForTime(long timeUs, long durationUs) {
        long segmentCount = getSegmentCount(durationUs);
        long firstSegmentNum = this.firstSegmentNumber;
        // A count of 0 always yields firstSegmentNumber.
        if (segmentCount != 0) {
            if (this.segments != null) {
                // Binary search over the explicit segment timeline
                long high = (segmentCount + firstSegmentNum) - 1;
                long low = firstSegmentNum;
                while (low <= high) {
                    long mid = ((high - low) / 2) + low;
                    long midTimeUs = getSegmentTimeUs(mid);
                    if (midTimeUs < timeUs) {
                        low = mid + 1;
                    } else if (midTimeUs <= timeUs) {
                        return mid;
                    } else {
                        high = mid - 1;
                    }
                }
                // Without an exact match, the loop ends with high just below low, and high is the
                // last segment starting before timeUs. For example, with starts 0, 2 s and 4 s and
                // a time of 3 s, it returns the second segment. A time before every start ends
                // with low at the first segment, which is returned.
                return low == firstSegmentNum ? low : high;
            }
            // Divides the time by the segment duration in microseconds. For example, 5,000,000 /
            // 2,000,000 = 2, plus a first segment number of 1, gives segment 3. A known count
            // clamps the result to the last segment, and a result below the first falls through to
            // firstSegmentNumber.
            long segmentNum = timeUs / ((this.segmentDuration * 1000000) / this.timescale) + firstSegmentNum;
            if (segmentNum >= firstSegmentNum) {
                if (segmentCount == -1) {
                    return segmentNum;
                }
                return Math.min(segmentNum, (firstSegmentNum + segmentCount) - 1);
            }
        }
        return firstSegmentNum;
    }

    public final long getSegmentTimeUs(long segmentNum) {
        List list = this.segments;
        long firstSegmentNum = this.firstSegmentNumber;
        // The time in timescale units is either the entry's start minus presentationTimeOffset or
        // the offset from the first segment times segmentDuration. It is then scaled to
        // microseconds, rounding down. For example, (3 − 1) × 180000 at timescale 90000 gives
        // 4,000,000 µs.
        long time = list != null ? ((TimelineEntry) list.get((int) (segmentNum - firstSegmentNum))).startTime - this.presentationTimeOffset : (segmentNum - firstSegmentNum) * this.segmentDuration;
        RoundingMode mode = RoundingMode.DOWN;
        return Util.scaleLargeValue(time, 1000000L, this.timescale, mode);
    }

    public boolean hasSegmentList() {
        return this.segments != null;
    }

    /**
     * The shown code treats -1 as an open-ended count and 0 as an empty index.
     */
    public abstract long getSegmentCount(long durationUs);

    public abstract RangedUri getSegmentUrl(Representation representation, long segmentNum);
}
