package unnamed;

/** Per-account store of cached payloads, such as the sports feeds. */
public class FavoritesStore {
    /** Returns the payload stored under (accountKey, key) if it is younger than maxAgeMs, else null. */
    public String readCached(long maxAgeMs, String accountKey, String key) {
        throw new UnsupportedOperationException("pending: sports");
    }

    public void writeCached(String accountKey, String key, String payload) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
