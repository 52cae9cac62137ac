/*
 * A video track candidate with the values the track comparators read.
 */
package unnamed;

public final class VideoTrackRank {
    public boolean withinMaxConstraints;
    public boolean withinRendererCapabilities;
    public int bitrate;
    public int pixelCount;
    public Object format;

    public static int comparePreferences(VideoTrackRank first, VideoTrackRank second) {
        throw new UnsupportedOperationException("pending: media-lib");
    }
}
