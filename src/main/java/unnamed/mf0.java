/*
 * A Glide model loader factory whose build step is a(multiFactory).
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface mf0 extends ModelLoaderFactory {
    ModelLoader a(MultiModelLoaderFactory multiFactory);

    @Override
    default ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return a(multiFactory);
    }

    @Override
    default void teardown() {
    }
}
