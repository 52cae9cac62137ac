// Stand-in for the YouTube-Music extractor library, which cannot be had here.
package unnamed;

import java.util.List;

public class SearchPage {
    public List items;
    public PageToken continuation;
}
