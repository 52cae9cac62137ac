/*
 * The media3 DASH segment index a SegmentIndexCursor queries.
 */
package unnamed;

import androidx.media3.exoplayer.dash.DashSegmentIndex;

public interface SegmentTimeline extends DashSegmentIndex {
}
