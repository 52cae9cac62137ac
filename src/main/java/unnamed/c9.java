/*
 * Glide model loaders built by ExtractorFactory: kind 3 loads URLs through an OkHttp call factory,
 * kind 1 opens models through a cg opener.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public final class c9 implements ModelLoader {
    public final Object delegate;
    public final int kind;

    public c9(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        throw new UnsupportedOperationException("pending: media-lib");
    }

    @Override
    public boolean handles(Object model) {
        throw new UnsupportedOperationException("pending: media-lib");
    }
}
