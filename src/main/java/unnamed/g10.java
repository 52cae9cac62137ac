/*
 * The Glide model loader ExtractorFactory builds around a SharedHolder helper.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public final class g10 implements ModelLoader {
    public final SharedHolder helper;

    public g10(SharedHolder helper) {
        this.helper = helper;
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
