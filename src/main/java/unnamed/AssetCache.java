package unnamed;

public final class AssetCache {
    public static String fileKey(AccountState settings, String key) {
        throw new UnsupportedOperationException("pending: home");
    }

    public static void fetch(AccountState settings, String key, LogoFetchCallback callback) {
        throw new UnsupportedOperationException("pending: home");
    }
}
