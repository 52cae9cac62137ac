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

import java.util.ArrayList;

public final class RendererFactory {

    public final jk audioSinkProvider;
    public final Context context;
    /**
     * Read on each createRenderers call, so it must be set before the renderers are created to
     * have any effect.
     */
    public boolean enableExtensions;

    public RendererFactory(Context context) {
        this.context = context;
        this.audioSinkProvider = new jk(context);
    }

    public z6[] createRenderers(
        Handler eventHandler,
        gs videoRendererEventListener,
        gs audioRendererEventListener,
        gs textRendererOutput,
        gs metadataRendererOutput
    ) {
        ArrayList<z6> renderersList = new ArrayList<>();
        boolean enableVideoExtensions = enableExtensions;
        jk audioSinkProvider = this.audioSinkProvider;
        renderersList.add(new ad0(
            this.context,
            audioSinkProvider,
            enableVideoExtensions,
            eventHandler,
            videoRendererEventListener
        ));
        Context context = this.context;
        oi audioSinkBuilder = new oi(context);
        // The builder's b flag is checked and then set before the sink is built, marking this
        // builder as used.
        aw0.g(!audioSinkBuilder.b);
        audioSinkBuilder.b = true;
        // Defaults are filled in only when the builder has not already supplied a value for d or
        // g.
        if (audioSinkBuilder.d == null) {
            audioSinkBuilder.d = new g80(new f5[0]);
        }
        if (audioSinkBuilder.g == null) {
            audioSinkBuilder.g = new g2(context);
        }
        xi audioSink = new xi(audioSinkBuilder);
        boolean enableFloatOutput = enableExtensions;
        renderersList.add(new jc0(
            this.context,
            audioSinkProvider,
            enableFloatOutput,
            eventHandler,
            audioRendererEventListener,
            audioSink
        ));
        // The two output renderers run their callbacks on the looper of the event handler.
        Looper looper = eventHandler.getLooper();
        renderersList.add(new l51(textRendererOutput, looper));
        Looper looper1 = eventHandler.getLooper();
        renderersList.add(new ef0(metadataRendererOutput, looper1));
        renderersList.add(new da());
        renderersList.add(new m20(f20.d));
        z6[] renderers = new z6[0];
        // Passing a zero-length array makes toArray allocate an array of exactly the list's size.
        return renderersList.toArray(renderers);
    }
}
