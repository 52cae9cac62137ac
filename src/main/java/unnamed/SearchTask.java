package unnamed;

import java.util.ArrayList;

/** Paging state of the album search: the albums so far and the next page. */
public class SearchTask {
    public final ArrayList<Album> albums = new ArrayList<>();
    public PageToken next;
}
