// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class QueryEncoder {
    public static final QueryEncoder shared = new QueryEncoder();

    /** The search address of a query and its first content filter. */
    public String encode(String query, List contentFilters) throws ServiceException {
        if (MusicClients.baseUrl.isEmpty()) {
            throw new ServiceException("music service address not set");
        }
        return MusicClients.baseUrl + "/search?q=" + escape(query)
                + (contentFilters.isEmpty() ? "" : "&filter=" + escape((String) contentFilters.get(0)));
    }

    static String escape(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
