/*
 * Creates Glide model loaders according to kind, each built around the delegate chosen at construction.
 */
package unnamed;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class GlideLoaderFactory implements ModelLoaderFactory {

    public static volatile OkHttpClient sharedClient;

    public final int kind;
    public final Object delegate;

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return switch (kind) {
            case 0 -> new OkHttpUrlLoader((Call.Factory) delegate);
            case 1 -> new FileLoader((FileStreamOpener) delegate);
            // Any kind other than 0 or 1 wraps the delegate as a SharedHolder.
            default -> new DataUrlLoader((SharedHolder) delegate);
        };
    }

    @Override
    public void teardown() {
    }

    public GlideLoaderFactory(int kind) {
        this.kind = kind;
        // The int constructor creates SharedHolder(3) only for kind 2; every other kind gets
        // FileStreamOpener(2).
        delegate = switch (kind) {
            case 2 -> new SharedHolder(3);
            default -> new FileStreamOpener(2);
        };
    }

    public GlideLoaderFactory(Call.Factory callFactory) {
        kind = 0;
        this.delegate = callFactory;
    }
}
