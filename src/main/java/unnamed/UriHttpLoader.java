/*
 * Accepts android.net.Uri models whose scheme is http or https and passes them on to another
 * loader as a UrlModel built from the Uri string.
 */
package unnamed;

import android.net.Uri;

import j$.util.DesugarCollections;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class UriHttpLoader implements SourceLoader {
    /**
     * The scheme match is exact and case-sensitive. A Uri with no scheme gives null, which never
     * matches.
     */
    public static final Set<String> ALLOWED_SCHEMES = DesugarCollections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final SourceLoader urlLoader;

    public UriHttpLoader(SourceLoader urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public final boolean canLoad(Object model) {
        // Throws ClassCastException if the model is not a Uri.
        Uri uri = (Uri) model;
        return ALLOWED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final LoadRequest buildRequest(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;
        // Width, height and options pass through unchanged.
        return this.urlLoader.buildRequest(new UrlModel(uri.toString()), width, height, options);
    }
}
