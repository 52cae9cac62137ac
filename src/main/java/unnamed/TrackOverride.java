package unnamed;

import androidx.media3.common.Tracks;

/** One entry of the player controls' audio or text track list (media3 PlayerControlView's TrackInformation). */
public class TrackOverride {
    public Tracks.Group groupInfo;
    public int trackIndex;
    public String label;
}
