package unnamed;

public final class AssetUrls {
    public static String get(AccountState settings, String key) {
        throw new UnsupportedOperationException("pending: home");
    }
}
