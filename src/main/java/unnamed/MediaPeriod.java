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
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public interface MediaPeriod extends SequenceableLoader {
    long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetain, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    long readDiscontinuity();

    long getAdjustedSeekPositionUs(long positionUs, SeekParameters parameters);

    void prepare(Callback callback, long positionUs);

    TrackGroupArray getTrackGroups();

    void maybeThrowPrepareError();

    long seekToUs(long positionUs);

    void discardBuffer(long positionUs);
}
