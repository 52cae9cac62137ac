// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

public class MusicApi {
    public SearchPager search(SearchQuery query) throws ServiceException {
        return new SearchPager(query.url);
    }

    /** The songs of an album or playlist, page by page, with its title, artist and thumbnails. */
    public SearchPager playlist(String id) {
        return new SearchPager(MusicClients.baseUrl + "/playlist?list=" + QueryEncoder.escape(id));
    }

    /** The audio of one song. */
    public String audioUrl(String id) {
        return MusicClients.baseUrl + "/audio?v=" + QueryEncoder.escape(id);
    }
}
