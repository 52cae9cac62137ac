/*
 * Shifts sample timestamps so the first sample lands on a chosen start time, first unwrapping 90
 * kHz MPEG-TS timestamps where asked. The offset is fixed by the first adjustSampleTimestamp call
 * after reset and reused for every later sample. All methods are synchronized;
 * sharedInitializeOrWait lets several threads share one offset, and notifyAll wakes the waiters
 * once it is set.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.math.RoundingMode;

public final class SampleTimestampAdjuster {
    /**
     * Last input time in microseconds before the offset is added; the TS methods convert it back
     * to 90 kHz ticks as their unwrapping anchor.
     */
    public long lastUnadjustedTimestampUs;
    /**
     * Start time for the first sample. Long.MAX_VALUE means no shift, and Long.MAX_VALUE - 1 means
     * the start comes from sharedInitializeOrWait.
     */
    public long firstSampleTimestampUs;
    public final ThreadLocal pendingTimestamp = new ThreadLocal();
    public long timestampOffset;

    public SampleTimestampAdjuster(long firstSampleTimestampUs) {
        reset(firstSampleTimestampUs);
    }

    public final synchronized void reset(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        // Long.MAX_VALUE fixes the offset at 0 so times pass through unchanged. Any other value
        // leaves the offset at the C.TIME_UNSET marker until the first sample arrives.
        this.timestampOffset = firstSampleTimestampUs == Long.MAX_VALUE ? 0L : C.TIME_UNSET;
        this.lastUnadjustedTimestampUs = C.TIME_UNSET;
    }

    public final synchronized long getFirstSampleTimestampUs() {
        long value;
        value = this.firstSampleTimestampUs;
        // The two special start values are not real times, so callers get the unset marker
        // instead.
        if (value == Long.MAX_VALUE || value == 9223372036854775806L) {
            value = C.TIME_UNSET;
        }
        return value;
    }

    public final synchronized long getTimestampOffset() {
        return this.timestampOffset;
    }

    public final synchronized boolean hasOffset() {
        return this.timestampOffset != C.TIME_UNSET;
    }

    // With Long.MAX_VALUE - 1 the offset is shared: one caller supplies the first sample, the others wait for it
    public final synchronized void sharedInitializeOrWait(long nextSampleTimestampUs, boolean canInitialize) throws InterruptedException {
        Assertions.checkState(this.firstSampleTimestampUs == 9223372036854775806L);
        if (hasOffset()) {
            return;
        }
        if (canInitialize) {
            this.pendingTimestamp.set(Long.valueOf(nextSampleTimestampUs));
        } else {
            while (!hasOffset()) {
                wait();
            }
        }
    }

    public final synchronized long adjustSampleTimestamp(long timeUs) {
        if (timeUs == C.TIME_UNSET) {
            return C.TIME_UNSET;
        }
        if (!hasOffset()) {
            long firstSample = this.firstSampleTimestampUs;
            if (firstSample == 9223372036854775806L) {
                Long l = (Long) this.pendingTimestamp.get();
                l.getClass();
                firstSample = l.longValue();
            }
            // E.g. start 0 and first sample 5000000 give offset -5000000, so that sample maps to 0
            // and one at 5033333 maps to 33333.
            this.timestampOffset = firstSample - timeUs;
            notifyAll();
        }
        this.lastUnadjustedTimestampUs = timeUs;
        return timeUs + this.timestampOffset;
    }

    public final synchronized long adjustTsTimestamp(long pts) {
        if (pts == C.TIME_UNSET) {
            return C.TIME_UNSET;
        }
        long lastTimeUs = this.lastUnadjustedTimestampUs;
        if (lastTimeUs != C.TIME_UNSET) {
            long lastPts = Util.scaleLargeValue(lastTimeUs, 90000L, 1000000L, RoundingMode.DOWN);
            // Timestamps wrap at 2^33, and adding 2^32 before dividing rounds to the nearest wrap.
            // The candidate in the previous or current wrap closest to the last timestamp wins.
            // E.g. last 8589934000 and new 100 give wrapCount 1 and candidates 100 and 8589934692,
            // so the second is picked.
            long wrapCount = (lastPts + 4294967296L) / 8589934592L;
            long closestPts = ((wrapCount - 1) * 8589934592L) + pts;
            long closestPts2 = (wrapCount * 8589934592L) + pts;
            pts = Math.abs(closestPts - lastPts) < Math.abs(closestPts2 - lastPts) ? closestPts : closestPts2;
        }
        return adjustSampleTimestamp(Util.scaleLargeValue(pts, 1000000L, 90000L, RoundingMode.DOWN));
    }

    public final synchronized long adjustTsTimestampGreaterThanPreviousTimestamp(long pts) {
        if (pts == C.TIME_UNSET) {
            return C.TIME_UNSET;
        }
        long lastTimeUs = this.lastUnadjustedTimestampUs;
        if (lastTimeUs != C.TIME_UNSET) {
            long lastPts = Util.scaleLargeValue(lastTimeUs, 90000L, 1000000L, RoundingMode.DOWN);
            // Never moves backwards: the value stays in the current wrap if that is not before the
            // last one, else it goes into the next wrap.
            long wrapCount = lastPts / 8589934592L;
            long sameWrapPts = (wrapCount * 8589934592L) + pts;
            long nextWrapPts = ((wrapCount + 1) * 8589934592L) + pts;
            pts = sameWrapPts >= lastPts ? sameWrapPts : nextWrapPts;
        }
        return adjustSampleTimestamp(Util.scaleLargeValue(pts, 1000000L, 90000L, RoundingMode.DOWN));
    }
}
