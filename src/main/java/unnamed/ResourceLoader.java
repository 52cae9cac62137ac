package unnamed;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Runs the music service's requests for the music panel: the extractor's calls and the audio go
 * through DispatchTask's call factory on the shared client, bound to a LoadTask. The service
 * address is the panel config's music_url.
 */
public class ResourceLoader {
    public static OkHttpClient client = new OkHttpClient();

    public final ResourceCallback callback;

    public ResourceLoader(ResourceCallback callback) {
        this.callback = callback;
        MusicClients.baseUrl = AssetUrls.get(callback.expected, "music");
    }

    /** Runs call for task; what it throws reaches the caller as an unchecked error with a message to show. */
    public Object execute(LoadTask task, BackgroundCall call) {
        MusicClients.calls = new DispatchTask(this, task, 0);
        try {
            return call.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Não foi possível falar com o serviço de música. Tente novamente.", e);
        }
    }

    /** A call made after the account changed is cancelled with its task. */
    public void register(LoadTask task) {
        if (!callback.expectedKey.equals(callback.expected.accountKey)) task.cancel();
    }

    /** The audio address of a track. */
    public String streamUrl(Track track) {
        return MusicClients.api.audioUrl(track.id);
    }

    /** The song's id is the v parameter of its link; its album is the item's own, else albumId. */
    public static Track toTrack(SongItem item, String albumId, String albumTitle, int index) {
        HttpUrl link = item.url == null ? null : HttpUrl.parse(item.url);
        String id = link == null ? null : link.queryParameter("v");
        Track track = new Track();
        track.id = id == null ? "" : id;
        track.title = item.title;
        track.artist = item.artist;
        track.artwork = coverUrl(item.thumbnail);
        track.albumId = item.album != null ? item.album : albumId;
        track.durationSeconds = item.duration;
        track.unavailable = !IdValidator.isValid(track.id);
        return track;
    }

    /** The last (largest) thumbnail, or "". */
    public static String coverUrl(List thumbnails) {
        return thumbnails == null || thumbnails.isEmpty() ? "" : String.valueOf(thumbnails.get(thumbnails.size() - 1));
    }
}
