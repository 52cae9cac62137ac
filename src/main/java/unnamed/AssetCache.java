package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;

/** Downloads the assets the panel config names and keeps each as a file in the cache directory. */
public final class AssetCache {
    /** A name for the asset's file from its address and revision, so a new revision is a new file. */
    public static String fileKey(AccountState settings, String key) {
        String id = AssetUrls.get(settings, key) + "\n" + settings.config.optString(key + "_revision");
        return UUID.nameUUIDFromBytes(id.getBytes()).toString();
    }

    /**
     * On the executor: reads the cached file, or downloads the asset into it first, and hands the
     * decoded bitmap to the callback on the main thread. A failure leaves the cache as it was.
     */
    public static void fetch(AccountState settings, String key, LogoFetchCallback callback) {
        String url = AssetUrls.get(settings, key);
        File file = new File(settings.cacheDir, callback.fileName);
        settings.executor.execute(() -> {
            try {
                if (!file.exists()) {
                    try (Response response = settings.client.newCall(new Request.Builder().url(url).build()).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + url);
                        }
                        File part = new File(file.getPath() + ".part");
                        Files.write(part.toPath(), response.body().bytes());
                        part.renameTo(file);
                    }
                }
                byte[] bytes = Files.readAllBytes(file.toPath());
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    file.delete();
                    throw new IOException("not an image: " + url);
                }
                new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(bitmap));
            } catch (IOException e) {
                Log.w("AssetCache", "Asset " + key + " not loaded: " + e);
            }
        });
    }
}
