package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class FavoriteMap extends ConcurrentHashMap {
    public void toggle(MediaItem item, String category) {
        throw new UnsupportedOperationException("pending: browse");
    }

    public boolean contains(MediaItem item, String category) {
        throw new UnsupportedOperationException("pending: browse");
    }
}
