/*
 * Accepts android.net.Uri models whose scheme is http or https and passes them on to another
 * loader as a UrlModel built from the Uri string.
 */
package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriHttpLoader implements ModelLoader {
    /**
     * The scheme match is exact and case-sensitive. A Uri with no scheme gives null, which never
     * matches.
     */
    public static final Set<String> ALLOWED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ModelLoader urlLoader;

    public UriHttpLoader(ModelLoader urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public final boolean handles(Object model) {
        // Throws ClassCastException if the model is not a Uri.
        Uri uri = (Uri) model;
        return ALLOWED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // Width, height and options pass through unchanged.
        return this.urlLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }
}
