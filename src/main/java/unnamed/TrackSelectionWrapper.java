/*
 * Wraps a track selection so that it reports its own trackGroup instead of the delegate's. Every
 * call is forwarded to the delegate except where a format or group is involved. Formats are
 * resolved by taking the delegate's index and looking it up in trackGroup. Equality and hashing
 * combine both the delegate and the group.
 */
package unnamed;


import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import java.util.List;

public final class TrackSelectionWrapper implements ExoTrackSelection {
    public final ExoTrackSelection delegate;
    public final TrackGroup trackGroup;

    public TrackSelectionWrapper(ExoTrackSelection delegate, TrackGroup trackGroup) {
        this.delegate = delegate;
        this.trackGroup = trackGroup;
    }

    @Override
    public final boolean shouldCancelChunkLoad(long playbackPositionUs, Chunk loadingChunk, List queue) {
        return this.delegate.shouldCancelChunkLoad(playbackPositionUs, loadingChunk, queue);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady) {
        this.delegate.onPlayWhenReadyChanged(playWhenReady);
    }

    @Override
    public final boolean excludeTrack(int index, long exclusionDurationMs) {
        return this.delegate.excludeTrack(index, exclusionDurationMs);
    }

    /**
     * The delegate's index in its group is used to pick the format from this wrapper's group.
     */
    @Override
    public final Format getFormat(int index) {
        return this.trackGroup.getFormat(this.delegate.getIndexInTrackGroup(index));
    }

    @Override
    public final void enable() {
        this.delegate.enable();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Wrappers are equal only when both the delegate and the group are equal.
        if (!(obj instanceof TrackSelectionWrapper)) return false;
        TrackSelectionWrapper trackSelectionWrapper = (TrackSelectionWrapper) obj;
        return this.delegate.equals(trackSelectionWrapper.delegate) && this.trackGroup.equals(trackSelectionWrapper.trackGroup);
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return this.delegate.getIndexInTrackGroup(index);
    }

    @Override
    public final void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunkIterator[] mediaChunkIterators) {
        this.delegate.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);
    }

    @Override
    public final int evaluateQueueSize(long playbackPositionUs, List queue) {
        return this.delegate.evaluateQueueSize(playbackPositionUs, queue);
    }

    @Override
    public final int hashCode() {
        // The hash is delegate.hashCode() + 31 * (trackGroup.hashCode() + 527), consistent with
        // equals.
        return this.delegate.hashCode() + ((this.trackGroup.hashCode() + 527) * 31);
    }

    @Override
    public final void disable() {
        this.delegate.disable();
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return this.delegate.getSelectedIndexInTrackGroup();
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final int getType() {
        return this.delegate.getType();
    }

    /**
     * Returns the format at the delegate's selected index, taken from this wrapper's group.
     */
    @Override
    public final Format getSelectedFormat() {
        return this.trackGroup.getFormat(this.delegate.getSelectedIndexInTrackGroup());
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final int getSelectedIndex() {
        return this.delegate.getSelectedIndex();
    }

    @Override
    public final int getSelectionReason() {
        return this.delegate.getSelectionReason();
    }

    /**
     * The format is first located in this wrapper's group, then that index is passed to the
     * delegate's indexOf(int).
     */
    @Override
    public final int indexOf(Format format) {
        return this.delegate.indexOf(this.trackGroup.indexOf(format));
    }

    @Override
    public final boolean isTrackExcluded(int index, long nowMs) {
        return this.delegate.isTrackExcluded(index, nowMs);
    }

    @Override
    public final void onPlaybackSpeed(float speed) {
        this.delegate.onPlaybackSpeed(speed);
    }

    @Override
    public final Object getSelectionData() {
        return this.delegate.getSelectionData();
    }

    @Override
    public final void onDiscontinuity() {
        this.delegate.onDiscontinuity();
    }

    @Override
    public final void onRebuffer() {
        this.delegate.onRebuffer();
    }

    @Override
    public final int indexOf(int index) {
        return this.delegate.indexOf(index);
    }
}
