package unnamed;

import android.net.Uri;
import java.util.Set;

/** One catalog item (live channel, movie or series). */
public class MediaItem {
    public String id;
    /** "live", "movie" or "series". */
    public String type;
    public String title;
    public Uri uri;
    /** Ids of the categories the item belongs to. */
    public Set categories;
    /** Poster or logo image URL ("" when none). */
    public String poster = "";
    /** When the provider added the item, epoch seconds (0 when unknown). */
    public long added;

    /** The provider's numeric id, 0 when the id isn't a number. */
    public int getId() {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
