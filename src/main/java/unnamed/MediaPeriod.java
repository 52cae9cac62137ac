/*
 * Contract for a media period that is prepared, reports track groups, applies track selections and
 * seeks using microsecond positions.
 */
package unnamed;

import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.MediaPeriod.Callback;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.SequenceableLoader;
import androidx.media3.exoplayer.source.TrackGroupArray;

public interface MediaPeriod extends SequenceableLoader {
    long d(ts[] selections, boolean[] mayRetain, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    long h();

    long j(long positionUs, SeekParameters parameters);

    void k(Callback info, long positionUs);

    TrackGroupArray l();

    void p();

    long q(long positionUs);

    void r(long positionUs);
}
