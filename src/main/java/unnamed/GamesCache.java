package unnamed;

import java.util.HashMap;
import java.util.List;

/** Live channels of one catalog list, indexed by league key. */
public class GamesCache {
    public List source;
    public HashMap<String, List<MediaItem>> channelsByKey;

    public GamesCache(List source) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
