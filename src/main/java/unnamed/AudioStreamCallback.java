/*
 * Forwards AudioTrack stream events to the audio sink state held by owner.c. Each callback first
 * checks that the track is the one currently stored in owner.c.v, so events from a replaced track
 * are dropped.
 */
package unnamed;

import android.media.AudioTrack;

import androidx.media3.exoplayer.Renderer;

public final class AudioStreamCallback extends AudioTrack.StreamEventCallback {

    public final wi owner;

    public AudioStreamCallback(wi owner) {
        this.owner = owner;
    }

    // AudioTrack.StreamEventCallback
    @Override
    public void onDataRequest(AudioTrack track, int size) {
        // Equality with owner.c.v filters out callbacks from a track that has already been swapped
        // out.
        if (!track.equals(owner.c.v)) {
            return;
        }
        xi audio = owner.c;
        qd1 sink = audio.r;
        if (sink == null) {
            return;
        }
        // The renderer listener is only notified when audio.V is set and a sink is attached.
        if (audio.V) {
            jc0 renderer = (jc0) sink.j;
            Renderer.WakeupListener listener = renderer.O;
            if (listener != null) {
                listener.onWakeup();
            }
        }
    }

    @Override
    public void onTearDown(AudioTrack track) {
        // Same notification path as onDataRequest, but taken on teardown of the current track.
        if (track.equals(owner.c.v)) {
            xi audio = owner.c;
            qd1 sink = audio.r;
            if (sink == null) {
                return;
            }
            if (audio.V) {
                jc0 renderer = (jc0) sink.j;
                Renderer.WakeupListener listener = renderer.O;
                if (listener != null) {
                    listener.onWakeup();
                }
            }
        }
    }

    @Override
    public void onPresentationEnded(AudioTrack track) {
        if (!track.equals(owner.c.v)) {
            return;
        }
        // Only records the flag; nothing is notified here.
        owner.c.U = true;
    }

}
