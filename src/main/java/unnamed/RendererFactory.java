/*
 * Builds the ordered renderer array for a player. Each renderer receives its own event listener
 * and either the event handler or that handler's looper. The first two renderers share one sink
 * provider, created in the constructor, and both take the enableExtensions flag. The second also
 * gets an audio sink freshly built on every call. The array order is the order in which the
 * renderers are added.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.image.ImageDecoder;
import androidx.media3.exoplayer.image.ImageRenderer;
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.metadata.MetadataRenderer;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.CameraMotionRenderer;

import java.util.ArrayList;

public final class RendererFactory implements RenderersFactory {

    public final DefaultMediaCodecAdapterFactory codecAdapterFactory;
    public final Context context;
    /**
     * Read on each createRenderers call, so it must be set before the renderers are created to
     * have any effect.
     */
    public boolean enableExtensions;

    public RendererFactory(Context context) {
        this.context = context;
        this.codecAdapterFactory = new DefaultMediaCodecAdapterFactory(context);
    }

    @Override
    public Renderer[] createRenderers(
        Handler eventHandler,
        VideoRendererEventListener videoRendererEventListener,
        AudioRendererEventListener audioRendererEventListener,
        TextOutput textRendererOutput,
        MetadataOutput metadataRendererOutput
    ) {
        ArrayList<Renderer> renderersList = new ArrayList<>();
        boolean enableVideoExtensions = enableExtensions;
        DefaultMediaCodecAdapterFactory codecAdapterFactory = this.codecAdapterFactory;
        renderersList.add(new MediaCodecVideoRenderer(
            this.context,
            codecAdapterFactory, MediaCodecSelector.DEFAULT, 5000,
            enableVideoExtensions,
            eventHandler,
            videoRendererEventListener, 50
        ));
        Context context = this.context;
        DefaultAudioSink.Builder audioSinkBuilder = new DefaultAudioSink.Builder(context);
        DefaultAudioSink audioSink = audioSinkBuilder.build();
        boolean enableFloatOutput = enableExtensions;
        renderersList.add(new WakeupAudioRenderer(
            this.context,
            codecAdapterFactory,
            enableFloatOutput,
            eventHandler,
            audioRendererEventListener,
            audioSink
        ));
        // The two output renderers run their callbacks on the looper of the event handler.
        Looper looper = eventHandler.getLooper();
        renderersList.add(new TextRenderer(textRendererOutput, looper));
        renderersList.add(new MetadataRenderer(metadataRendererOutput, looper));
        renderersList.add(new CameraMotionRenderer());
        renderersList.add(new ImageRenderer(ImageDecoder.Factory.DEFAULT, null));
        Renderer[] renderers = new Renderer[0];
        // Passing a zero-length array makes toArray allocate an array of exactly the list's size.
        return renderersList.toArray(renderers);
    }
}
