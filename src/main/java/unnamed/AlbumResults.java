package unnamed;

import java.util.ArrayList;

public class AlbumResults {
    public final ArrayList albums;
    public final PageToken next;

    public AlbumResults(ArrayList albums, PageToken next) {
        this.albums = albums;
        this.next = next;
    }
}
