package unnamed;

import org.json.JSONObject;

/** One row of the favorites table: its kind and the stored item JSON. */
public class FavoriteItem {
    public final String kind;
    public final JSONObject item;

    public FavoriteItem(String kind, JSONObject item) {
        this.kind = kind;
        this.item = item;
    }
}
