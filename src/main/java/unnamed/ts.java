/*
 * A track selection over one TrackGroup, in the shrunk member names the player's period code calls.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;

import java.util.List;

public interface ts {
    boolean a(long playbackPositionUs, Chunk loadingChunk, List queue);

    void b(boolean playWhenReady);

    boolean c(int index, long exclusionDurationMs);

    Format d(int index);

    void e();

    int f(int index);

    void g(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunkIterator[] mediaChunkIterators);

    int h(long playbackPositionUs, List queue);

    void i();

    int j();

    TrackGroup k();

    Format l();

    int length();

    int m();

    int n();

    int o(Format format);

    boolean p(int index, long nowMs);

    void q(float playbackSpeed);

    Object r();

    void s();

    void t();

    int u(int indexInTrackGroup);
}
