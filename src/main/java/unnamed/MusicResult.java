/*
 * One music result, held in final fields set once by the constructor: id, title, artist, cover and
 * kind strings, plus the Track or Album it stands for.
 */
package unnamed;

public class MusicResult {
    public final String id;
    public final String title;
    public final String artist;
    public final String cover;
    public final String kind;
    public final Track track;
    public final Album album;

    public MusicResult(String id, String title, String artist, String cover, String kind, Track track, Album album) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.cover = cover;
        this.kind = kind;
        this.track = track;
        this.album = album;
    }
}
