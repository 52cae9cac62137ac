package unnamed;

import java.util.function.ToLongFunction;

import org.json.JSONObject;

/** Long sort keys by code: 1 a catalog item's date added, 3 and 5 a game's start, 6 the featured game's. */
public class LongKeyExtractor implements ToLongFunction<Object> {
    public final int code;

    public LongKeyExtractor(int code) {
        this.code = code;
    }

    @Override
    public long applyAsLong(Object element) {
        switch (code) {
            case 1: {
                // When the provider added the item (a series: last modified), epoch seconds.
                JSONObject json = ((MediaItem) element).season;
                return json == null ? 0L : json.optLong("added", json.optLong("last_modified"));
            }
            case 6: {
                // Finished games: the latest first.
                Game game = (Game) element;
                return game.status == 3 ? -game.startTime : game.startTime;
            }
            case 3:
            case 5:
                return ((Game) element).startTime;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
