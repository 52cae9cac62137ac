// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

import java.util.List;

public class MusicItem {
    public String url;
    public String title;
    public List thumbnail;
}
