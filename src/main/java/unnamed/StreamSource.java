package unnamed;

/** The resolved URLs of one playback: an HLS playlist, or a video file with an optional audio file. */
public class StreamSource {
    public String hlsUrl;
    public String videoUrl;
    public String audioUrl;
}
