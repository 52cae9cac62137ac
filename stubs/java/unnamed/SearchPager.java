// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

import java.io.IOException;

public class SearchPager {
    public void start() throws IOException, ServiceException {
        throw new UnsupportedOperationException("pending: music");
    }

    public SearchPage firstPage() throws IOException, ServiceException {
        throw new UnsupportedOperationException("pending: music");
    }

    public SearchPage nextPage(PageToken token) throws IOException, ServiceException {
        throw new UnsupportedOperationException("pending: music");
    }
}
