/*
 * Wraps a track selection so that it reports its own trackGroup instead of the delegate's. Every
 * call is forwarded to the delegate except where a format or group is involved. Formats are
 * resolved by taking the delegate's index and looking it up in trackGroup.d. Equality and hashing
 * combine both the delegate and the group.
 */
package unnamed;


import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import java.util.List;

public final class TrackSelectionWrapper implements ts {
    public final ts delegate;
    public final TrackGroup trackGroup;

    public TrackSelectionWrapper(ts delegate, TrackGroup trackGroup) {
        this.delegate = delegate;
        this.trackGroup = trackGroup;
    }

    @Override
    public final boolean a(long playbackPositionUs, Chunk queue, List mediaChunks) {
        return this.delegate.a(playbackPositionUs, queue, mediaChunks);
    }

    @Override
    public final void b(boolean playWhenReady) {
        this.delegate.b(playWhenReady);
    }

    @Override
    public final boolean c(int index, long nowMs) {
        return this.delegate.c(index, nowMs);
    }

    /**
     * The delegate's f index is used to pick the format from this wrapper's group.
     */
    @Override
    public final Format d(int index) {
        return this.trackGroup.getFormat(this.delegate.f(index));
    }

    @Override
    public final void e() {
        this.delegate.e();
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
    public final int f(int index) {
        return this.delegate.f(index);
    }

    @Override
    public final void g(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunkIterator[] mediaChunkIterators) {
        this.delegate.g(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);
    }

    @Override
    public final int h(long playbackPositionUs, List queue) {
        return this.delegate.h(playbackPositionUs, queue);
    }

    @Override
    public final int hashCode() {
        // The hash is delegate.hashCode() + 31 * (trackGroup.hashCode() + 527), consistent with
        // equals.
        return this.delegate.hashCode() + ((this.trackGroup.hashCode() + 527) * 31);
    }

    @Override
    public final void i() {
        this.delegate.i();
    }

    @Override
    public final int j() {
        return this.delegate.j();
    }

    @Override
    public final TrackGroup k() {
        return this.trackGroup;
    }

    /**
     * Returns the format at the delegate's j index, taken from this wrapper's group.
     */
    @Override
    public final Format l() {
        return this.trackGroup.getFormat(this.delegate.j());
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final int m() {
        return this.delegate.m();
    }

    @Override
    public final int n() {
        return this.delegate.n();
    }

    /**
     * The format is first located in this wrapper's group, then that index is passed to the
     * delegate's u method.
     */
    @Override
    public final int o(Format format) {
        return this.delegate.u(this.trackGroup.indexOf(format));
    }

    @Override
    public final boolean p(int index, long nowMs) {
        return this.delegate.p(index, nowMs);
    }

    @Override
    public final void q(float speed) {
        this.delegate.q(speed);
    }

    @Override
    public final Object r() {
        return this.delegate.r();
    }

    @Override
    public final void s() {
        this.delegate.s();
    }

    @Override
    public final void t() {
        this.delegate.t();
    }

    @Override
    public final int u(int index) {
        return this.delegate.u(index);
    }
}
