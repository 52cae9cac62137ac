package unnamed;

import java.util.List;

import okhttp3.OkHttpClient;

/** Runs the music service's requests for the music panel. */
public class ResourceLoader {
    public static OkHttpClient client = new OkHttpClient();

    public final ResourceCallback callback;

    public ResourceLoader(ResourceCallback callback) {
        this.callback = callback;
    }

    public Object execute(LoadTask task, BackgroundCall call) {
        throw new UnsupportedOperationException("pending: music");
    }

    public void register(LoadTask task) {
        throw new UnsupportedOperationException("pending: music");
    }

    public static Track toTrack(SongItem item, String albumId, String albumTitle, int index) {
        throw new UnsupportedOperationException("pending: music");
    }

    public static String coverUrl(List thumbnails) {
        throw new UnsupportedOperationException("pending: music");
    }
}
