/*
 * Translates between the segment numbers callers use and the numbers inside one segment index by
 * adding or subtracting a fixed shift. withRepresentation produces the cursor for an updated
 * representation, computing a new shift from how the new index's start time lines up with the old
 * index's end, so numbering stays continuous across index refreshes. The query methods all require
 * a non-null segment index and pass the stored period duration to it.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.dash.DashSegmentIndex;
import androidx.media3.exoplayer.dash.manifest.BaseUrl;
import androidx.media3.exoplayer.dash.manifest.Representation;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;

/**
 * Pairs a {@link Representation} with its segment index and the shift applied to that
 * index's segment numbers.
 */
public final class SegmentIndexCursor {
  /**
   * Passed to every index query that needs the period length.
   */
  public final long periodDurationUs;
  public final Representation representation;
  public final BaseUrl source;
  /**
   * Added to index numbers to get external ones and subtracted to go back; for example, a shift of
   * 15 maps external segment 17 to index segment 2.
   */
  public final long segmentNumShift;
  public final ChunkExtractor format;
  public final DashSegmentIndex segmentIndex;

  public SegmentIndexCursor(
      long periodDurationUs,
      Representation representation,
      BaseUrl source,
      ChunkExtractor format,
      long segmentNumShift,
      DashSegmentIndex segmentIndex) {
    this.periodDurationUs = periodDurationUs;
    this.representation = representation;
    this.source = source;
    this.segmentNumShift = segmentNumShift;
    this.format = format;
    this.segmentIndex = segmentIndex;
  }

  /**
   * Builds a new {@link SegmentIndexCursor} for a new representation, shifting segment numbers so
   * that they continue from this cursor's index.
   *
   * @param newPeriodDurationUs The period duration for the new cursor.
   * @param newRepresentation Target representation.
   * @return The new {@link SegmentIndexCursor}.
   * @throws BehindLiveWindowException If the new index starts after the old one ended.
   */
  public final SegmentIndexCursor withRepresentation(
      long newPeriodDurationUs, Representation newRepresentation)
      throws BehindLiveWindowException {
    DashSegmentIndex oldIndex = representation.getIndex();
    DashSegmentIndex newIndex = newRepresentation.getIndex();

    // With no old index, the new cursor keeps that null index and the old shift.
    if (oldIndex == null) {
      return new SegmentIndexCursor(
          newPeriodDurationUs, newRepresentation, source, format, segmentNumShift, oldIndex);
    }
    // Only an explicit old index takes part in the time alignment below; otherwise the new index
    // is used with the shift unchanged.
    if (!oldIndex.isExplicit()) {
      return new SegmentIndexCursor(
          newPeriodDurationUs, newRepresentation, source, format, segmentNumShift, newIndex);
    }
    long oldSegmentCount = oldIndex.getSegmentCount(newPeriodDurationUs);
    // An empty old index leaves nothing to align against, so the shift carries over.
    if (oldSegmentCount == 0L) {
      return new SegmentIndexCursor(
          newPeriodDurationUs, newRepresentation, source, format, segmentNumShift, newIndex);
    }
    Assertions.checkNotNull(newIndex);
    long oldFirstSegmentNum = oldIndex.getFirstSegmentNum();
    long oldStartTimeUs = oldIndex.getTimeUs(oldFirstSegmentNum);
    // The end is one past the last segment: a first number of 10 with a count of 5 gives an end of
    // 15 and a last of 14.
    long oldEndSegmentNum = oldSegmentCount + oldFirstSegmentNum;
    long oldLastSegmentNum = oldEndSegmentNum - 1L;
    long oldEndTimeUs =
        oldIndex.getTimeUs(oldLastSegmentNum)
            + oldIndex.getDurationUs(oldLastSegmentNum, newPeriodDurationUs);
    long newFirstSegmentNum = newIndex.getFirstSegmentNum();
    long newStartTimeUs = newIndex.getTimeUs(newFirstSegmentNum);

    long newSegmentNumShift;
    // Worked case: old segments run 10 to 14, the new index's first segment 0 starts exactly at
    // the old end, and the prior shift is 0, which gives a shift of 15, so new segment 0 is
    // numbered 15 externally.
    if (oldEndTimeUs == newStartTimeUs) {
      // The new index continues where the old one ended, with no overlap.
      newSegmentNumShift = (oldEndSegmentNum - newFirstSegmentNum) + segmentNumShift;
    } else if (oldEndTimeUs < newStartTimeUs) {
      // There's a gap between the old index and the new one which means we've slipped behind the
      // live window and can't proceed.
      throw new BehindLiveWindowException();
    } else if (newStartTimeUs < oldStartTimeUs) {
      // The new index overlaps with the old one and starts before it.
      newSegmentNumShift =
          segmentNumShift
              - (newIndex.getSegmentNum(oldStartTimeUs, newPeriodDurationUs) - oldFirstSegmentNum);
    } else {
      // The new index overlaps with the old one and starts after it.
      newSegmentNumShift =
          (oldIndex.getSegmentNum(newStartTimeUs, newPeriodDurationUs) - newFirstSegmentNum)
              + segmentNumShift;
    }

    // The new index replaces the old one, while source and format carry over unchanged.
    return new SegmentIndexCursor(
        newPeriodDurationUs, newRepresentation, source, format, newSegmentNumShift, newIndex);
  }

  /** Returns the first available segment number, including the shift. */
  public final long getFirstAvailableSegmentNum(long nowTimeUs) {
    DashSegmentIndex index = this.segmentIndex;
    Assertions.checkNotNull(index);
    return index.getFirstAvailableSegmentNum(periodDurationUs, nowTimeUs) + segmentNumShift;
  }

  /** Returns the last available segment number, including the shift. */
  public final long getLastAvailableSegmentNum(long nowTimeUs) {
    // For example, a first available segment of 20 with 5 available gives a last of 24.
    long first = getFirstAvailableSegmentNum(nowTimeUs);
    DashSegmentIndex index = this.segmentIndex;
    Assertions.checkNotNull(index);
    return index.getAvailableSegmentCount(periodDurationUs, nowTimeUs) + first - 1L;
  }

  /** Returns the number of segments in this index. */
  public final long getSegmentCount() {
    DashSegmentIndex index = this.segmentIndex;
    Assertions.checkNotNull(index);
    // Counts segments in the index's own terms, since the shift does not affect a count.
    return index.getSegmentCount(periodDurationUs);
  }

  /** Returns the end time in microseconds of the given shifted segment number. */
  public final long getSegmentEndTimeUs(long segmentNum) {
    long start = getSegmentStartTimeUs(segmentNum);
    DashSegmentIndex index = this.segmentIndex;
    Assertions.checkNotNull(index);
    // Subtracting the shift converts the external number back to the index's own numbering before
    // its duration is looked up.
    return index.getDurationUs(segmentNum - this.segmentNumShift, periodDurationUs) + start;
  }

  /** Returns the start time in microseconds of the given shifted segment number. */
  public final long getSegmentStartTimeUs(long segmentNum) {
    DashSegmentIndex index = this.segmentIndex;
    Assertions.checkNotNull(index);
    return index.getTimeUs(segmentNum - segmentNumShift);
  }

  /**
   * Returns whether the segment is available: always for explicit indexes, otherwise when the
   * time is unset or the segment ends no later than it.
   */
  public final boolean isSegmentAvailable(long segmentNum, long nowPeriodTimeUs) {
    DashSegmentIndex index = this.segmentIndex;
    Assertions.checkNotNull(index);
    return index.isExplicit()
        || nowPeriodTimeUs == C.TIME_UNSET
        || getSegmentEndTimeUs(segmentNum) <= nowPeriodTimeUs;
  }
}
