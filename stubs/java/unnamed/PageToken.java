// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

public class PageToken {
    public final String url;

    public PageToken(String url) {
        this.url = url;
    }
}
