/*
 * Forwards AudioTrack stream events to the audio sink state held by owner.sink. Each callback
 * first checks that the track is the one currently stored in owner.sink.audioTrack, so events from
 * a replaced track are dropped.
 */
package unnamed;

import android.media.AudioTrack;

import androidx.media3.exoplayer.Renderer;

public final class AudioStreamCallback extends AudioTrack.StreamEventCallback {

    public final StreamEventRegistration owner;

    public AudioStreamCallback(StreamEventRegistration owner) {
        this.owner = owner;
    }

    // AudioTrack.StreamEventCallback
    @Override
    public void onDataRequest(AudioTrack track, int size) {
        // Equality with owner.sink.audioTrack filters out callbacks from a track that has already
        // been swapped out.
        if (!track.equals(owner.sink.audioTrack)) {
            return;
        }
        AudioSinkState audio = owner.sink;
        AudioSinkListener sink = audio.listener;
        if (sink == null) {
            return;
        }
        // The renderer listener is only notified when audio.playing is set and a sink is attached.
        if (audio.playing) {
            WakeupAudioRenderer renderer = sink.renderer;
            Renderer.WakeupListener listener = renderer.wakeupListener;
            if (listener != null) {
                listener.onWakeup();
            }
        }
    }

    @Override
    public void onTearDown(AudioTrack track) {
        // Same notification path as onDataRequest, but taken on teardown of the current track.
        if (track.equals(owner.sink.audioTrack)) {
            AudioSinkState audio = owner.sink;
            AudioSinkListener sink = audio.listener;
            if (sink == null) {
                return;
            }
            if (audio.playing) {
                WakeupAudioRenderer renderer = sink.renderer;
                Renderer.WakeupListener listener = renderer.wakeupListener;
                if (listener != null) {
                    listener.onWakeup();
                }
            }
        }
    }

    @Override
    public void onPresentationEnded(AudioTrack track) {
        if (!track.equals(owner.sink.audioTrack)) {
            return;
        }
        // Only records the flag; nothing is notified here.
        owner.sink.handledOffloadOnPresentationEnded = true;
    }

}
