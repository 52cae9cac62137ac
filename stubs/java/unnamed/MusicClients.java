// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

import okhttp3.Call;

public final class MusicClients {
    public static final MusicApi api = new MusicApi();
    /**
     * Where the music service is and how to call it: the app sets both before it asks, as it hands
     * the real library its downloader.
     */
    public static volatile String baseUrl = "";
    public static volatile Call.Factory calls;
}
