/*
 * A text track candidate compared by selection preference, built per track of a group by the
 * selector's candidate factory (DispatchTask's default mode, with the selected audio language).
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.common.collect.ComparisonChain;

public final class TextTrackRank {
    public final boolean withinRendererCapabilities;
    public final boolean isDefault;
    public final boolean matchesAudioLanguage;

    public TextTrackRank(int rendererIndex, TrackGroup group, int trackIndex, DefaultTrackSelector.Parameters parameters,
            int formatSupport, String selectedAudioLanguage) {
        Format format = group.getFormat(trackIndex);
        this.withinRendererCapabilities = RendererCapabilities.getFormatSupport(formatSupport) == C.FORMAT_HANDLED;
        this.isDefault = (format.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0;
        this.matchesAudioLanguage = selectedAudioLanguage != null && selectedAudioLanguage.equals(format.language);
    }

    /** Greater is preferred: playable, then default, then in the selected audio language. */
    public int compareWith(TextTrackRank other) {
        return ComparisonChain.start()
                .compareFalseFirst(withinRendererCapabilities, other.withinRendererCapabilities)
                .compareFalseFirst(isDefault, other.isDefault)
                .compareFalseFirst(matchesAudioLanguage, other.matchesAudioLanguage)
                .result();
    }
}
