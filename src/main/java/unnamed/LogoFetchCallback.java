package unnamed;

public class LogoFetchCallback {
    public final LogoCache cache;
    public final String key;
    public final String fileName;

    public LogoFetchCallback(LogoCache cache, String key, String fileName) {
        this.cache = cache;
        this.key = key;
        this.fileName = fileName;
    }
}
