package unnamed;

/** The resolved URLs of one playback: an HLS playlist, or a video file with an optional audio file. */
public class StreamSource {
    public String hlsUrl;
    public String videoUrl;
    public String audioUrl;

    /**
     * An item's stream from its provider URL: a live channel's playlist (.m3u8) is HLS, anything
     * else a file, with its sound beside it as another file when the item's JSON names that file's
     * extension (audio_extension), as container_extension names the video's.
     */
    public static StreamSource of(MediaItem item) {
        StreamSource source = new StreamSource();
        String url = item.uri.toString();
        if (url.endsWith(".m3u8")) {
            source.hlsUrl = url;
            return source;
        }
        source.videoUrl = url;
        String audio = item.season == null ? "" : item.season.optString("audio_extension");
        if (!audio.isEmpty()) {
            source.audioUrl = url.substring(0, url.lastIndexOf('/') + 1) + item.id + "." + audio;
        }
        return source;
    }
}
