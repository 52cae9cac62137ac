package unnamed;

import androidx.media3.common.TrackGroup;

import java.util.List;

/** The track selector's per-group candidate factory (private in media3's DefaultTrackSelector). */
public interface TrackInfoFactory {
    List createTracks(int rendererIndex, TrackGroup group, int[] supports);
}
