/*
 * An audio track candidate; the natural order is its selection preference.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.RendererCapabilities;

import com.google.common.collect.ComparisonChain;

public final class AudioTrackRank implements Comparable {
    public final boolean withinRendererCapabilities;
    public final int channelCount;
    public final int sampleRate;
    public final int bitrate;

    public AudioTrackRank(Format format, int formatSupport) {
        this.withinRendererCapabilities = RendererCapabilities.getFormatSupport(formatSupport) == C.FORMAT_HANDLED;
        this.channelCount = format.channelCount;
        this.sampleRate = format.sampleRate;
        this.bitrate = format.bitrate;
    }

    /** Greater is preferred: playable first, then more channels, a higher sample rate and bitrate. */
    public int compareWith(AudioTrackRank other) {
        return ComparisonChain.start()
                .compareFalseFirst(withinRendererCapabilities, other.withinRendererCapabilities)
                .compare(channelCount, other.channelCount)
                .compare(sampleRate, other.sampleRate)
                .compare(bitrate, other.bitrate)
                .result();
    }

    @Override
    public int compareTo(Object other) {
        return compareWith((AudioTrackRank) other);
    }
}
