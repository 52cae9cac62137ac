/*
 * The media3 SegmentBase with its timescale and presentation time offset readable by subclasses
 * outside the library package.
 */
package unnamed;

import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.media3.exoplayer.dash.manifest.SegmentBase;

public abstract class SegmentIndex extends SegmentBase {
    public final long timescale;
    public final long presentationTimeOffset;

    public SegmentIndex(RangedUri initialization, long timescale, long presentationTimeOffset) {
        super(initialization, timescale, presentationTimeOffset);
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }
}
