/*
 * Keeps one logo state per application, lazily stored on UltraApp. It tracks the logo drawables
 * that display it and reloads through AssetCache when the configured URL or revision changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.turboflix.tv.UltraApp;

import java.util.Objects;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LogoCache {

    public final AccountState settings;
    /**
     * The set is backed by a WeakHashMap, so drawables that are no longer used drop out without
     * being removed explicitly.
     */
    public final Set<LogoDrawable> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public String logoKey = "";
    public String loadedKey = "";
    public Bitmap logoBitmap;
    public long lastFetchMillis;
    /** SharedPreferences holds its listeners weakly, so the cache keeps its own here. */
    public final PrefsChangeListener prefsListener;

    public LogoCache(AccountState settings) {
        this.settings = settings;
        PrefsChangeListener listener = new PrefsChangeListener(this, 1);
        this.prefsListener = listener;
        settings.prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public static LogoDrawable obtain(Context context) {
        UltraApp app = (UltraApp) context.getApplicationContext();
        // The cache is created on first use and then reused for every drawable.
        if (app.logoCache == null) app.logoCache = new LogoCache(app.accountState);
        LogoCache cache = app.logoCache;
        Objects.requireNonNull(cache);
        LogoDrawable watermark = new LogoDrawable(cache);
        cache.listeners.add(watermark);
        // Each new drawable triggers a refresh, which fetches only when the key or the retry
        // window allows it.
        cache.refresh();
        return watermark;
    }

    public void refresh() {
        String url = AssetUrls.get(settings, "logo");
        if (url.isEmpty()) {
            // Clearing happens once; while the URL stays empty and the key is already empty,
            // nothing is invalidated again.
            if (logoKey.isEmpty()) return;
            logoKey = "";
            loadedKey = "";
            logoBitmap = null;
            for (LogoDrawable w : listeners) w.invalidateSelf();
            return;
        }
        // The key joins the URL and the logo revision with a newline, so a new revision at the
        // same URL still forces a reload.
        url = new StringBuilder(url).append("\n").append(settings.config.optString("logo_revision")).toString();
        long now = SystemClock.elapsedRealtime();
        // Reload when the key changed, or after 30 s while the loaded key still differs
        if (url.equals(logoKey) && (loadedKey.equals(url) || now - lastFetchMillis < 30000)) return;
        logoKey = url;
        lastFetchMillis = now;
        String fileName = "logo-" + AssetCache.fileKey(settings, "logo") + ".img";
        AssetCache.fetch(settings, "logo", new LogoFetchCallback(this, url, fileName));
    }

}
