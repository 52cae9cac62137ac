package unnamed;

import android.graphics.Bitmap;

/** Delivers a fetched logo to its cache on the main thread. */
public class LogoFetchCallback {
    public final LogoCache cache;
    public final String key;
    public final String fileName;

    public LogoFetchCallback(LogoCache cache, String key, String fileName) {
        this.cache = cache;
        this.key = key;
        this.fileName = fileName;
    }

    /** Keeps the bitmap only while its key is still the one wanted, then redraws every logo. */
    public void onLoaded(Bitmap bitmap) {
        if (!key.equals(cache.logoKey)) {
            return;
        }
        cache.logoBitmap = bitmap;
        cache.loadedKey = key;
        for (LogoDrawable drawable : cache.listeners) {
            drawable.invalidateSelf();
        }
    }
}
