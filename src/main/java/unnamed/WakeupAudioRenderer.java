/*
 * The media3 audio renderer with the default codec selector, keeping the wakeup listener the player
 * hands it so that offload stream callbacks can wake the player.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

public final class WakeupAudioRenderer extends MediaCodecAudioRenderer {
    /**
     * Stays null until the player sends MSG_SET_WAKEUP_LISTENER, then holds the last listener it
     * sent.
     */
    public Renderer.WakeupListener wakeupListener;

    /**
     * Passes MediaCodecSelector.DEFAULT as the codec selector; the other arguments go straight
     * through to MediaCodecAudioRenderer.
     */
    public WakeupAudioRenderer(Context context, MediaCodecAdapter.Factory codecAdapterFactory, boolean enableDecoderFallback, Handler eventHandler, AudioRendererEventListener eventListener, AudioSink audioSink) {
        super(context, codecAdapterFactory, MediaCodecSelector.DEFAULT, enableDecoderFallback, eventHandler, eventListener, audioSink);
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        // Only this message type is captured here; every other one passes through untouched.
        if (messageType == Renderer.MSG_SET_WAKEUP_LISTENER) {
            this.wakeupListener = (Renderer.WakeupListener) message;
        }
        // Each message, the wakeup one included, still reaches the superclass so its own handling
        // of it is kept.
        super.handleMessage(messageType, message);
    }
}
