// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

public class ArtistItem extends MusicItem {
}
