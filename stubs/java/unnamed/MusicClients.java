// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

public final class MusicClients {
    public static final MusicApi api = new MusicApi();
}
