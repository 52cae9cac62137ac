package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** A text track candidate of the track selector (private in media3's DefaultTrackSelector). */
public class TaggedTrackCandidate {
    public final int rendererIndex;
    public final TrackGroup group;
    public final int trackIndex;
    public final DefaultTrackSelector.Parameters parameters;
    public final int formatSupport;
    public final String selectedAudioLanguage;

    public TaggedTrackCandidate(int rendererIndex, TrackGroup group, int trackIndex, DefaultTrackSelector.Parameters parameters,
            int formatSupport, String selectedAudioLanguage) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.selectedAudioLanguage = selectedAudioLanguage;
    }
}
