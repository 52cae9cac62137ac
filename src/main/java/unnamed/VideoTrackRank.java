/*
 * A video track candidate with the values the track comparators read, built per track of a group
 * by the selector's candidate factory (DispatchTask mode 3).
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.common.collect.ComparisonChain;

public final class VideoTrackRank {
    public boolean withinMaxConstraints;
    public boolean withinRendererCapabilities;
    public int bitrate;
    public int pixelCount;
    public Object format;

    public VideoTrackRank(int rendererIndex, TrackGroup group, int trackIndex, DefaultTrackSelector.Parameters parameters,
            int formatSupport, int mixedMimeTypeSupport, boolean isWithinMaxConstraints) {
        Format format = group.getFormat(trackIndex);
        this.format = format;
        this.bitrate = format.bitrate;
        this.pixelCount = format.getPixelCount();
        this.withinMaxConstraints = isWithinMaxConstraints;
        this.withinRendererCapabilities = RendererCapabilities.getFormatSupport(formatSupport) == C.FORMAT_HANDLED;
    }

    /** Playable tracks first, then those within the size constraints: false sorts first. */
    public static int comparePreferences(VideoTrackRank first, VideoTrackRank second) {
        return ComparisonChain.start()
                .compareFalseFirst(first.withinRendererCapabilities, second.withinRendererCapabilities)
                .compareFalseFirst(first.withinMaxConstraints, second.withinMaxConstraints)
                .result();
    }
}
