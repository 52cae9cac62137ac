// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

import java.util.List;

public class QueryEncoder {
    public static final QueryEncoder shared = new QueryEncoder();

    public String encode(String query, List contentFilters) throws ServiceException {
        throw new UnsupportedOperationException("pending: music");
    }
}
