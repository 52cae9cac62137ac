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

    /** The provider's numeric id, 0 when the id isn't a number. */
    public int getId() {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The name of the item's category; live channels are grouped by it (StreamText.groupTitle). */
    public Object group;
    /** The provider's JSON of the item (stream_id or series_id, name, category_id, epg_channel_id ...). */
    public org.json.JSONObject season;
    /** For an episode: its series' episodes, season by season, the list it plays from (previous / next). */
    public java.util.List episodes;
}
