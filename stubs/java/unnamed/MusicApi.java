// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

public class MusicApi {
    public SearchPager search(SearchQuery query) throws ServiceException {
        throw new UnsupportedOperationException("pending: music");
    }
}
