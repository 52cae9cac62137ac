// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

import java.util.List;

public class SearchQuery {
    public final String originalUrl;
    public final String url;
    public final String query;
    public final List contentFilters;

    public SearchQuery(String originalUrl, String url, String query, List contentFilters) {
        this.originalUrl = originalUrl;
        this.url = url;
        this.query = query;
        this.contentFilters = contentFilters;
    }
}
