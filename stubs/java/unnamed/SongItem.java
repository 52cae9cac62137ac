// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

public class SongItem extends MusicItem {
    public String artist;
    /** The id of the song's album, or null. */
    public String album;
    /** Seconds. */
    public long duration;
}
