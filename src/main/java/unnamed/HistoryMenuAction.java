/*
 * Every code works from activity.getVisibleItems(). Code 3 clears the repository's history and
 * then resets the adapter to that list. Codes 0 to 2 filter it into a new list handed to setItems.
 */
package unnamed;

import com.turboflix.tv.MainActivity;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * The history screen's buttons over its adapter: 0 the unfinished entries that aren't live
 * (continue watching), 1 the movies, 2 the episodes, 3 clears the history.
 */
public class HistoryMenuAction implements Runnable {
    public final MainActivity activity;
    public final HistoryAdapter adapter;
    public final int code;

    public HistoryMenuAction(MainActivity activity, HistoryAdapter adapter, int code) {
        this.activity = activity;
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 3) {
            activity.repository.history.clear();
            adapter.setItems(activity.getVisibleItems());
            return;
        }
        // Codes outside 0 to 3 fail here, before any filtering.
        if (code < 0 || code > 3) {
            throw new IllegalArgumentException("code " + code);
        }
        ArrayList<JSONObject> shown = new ArrayList<>();
        for (JSONObject entry : (Iterable<JSONObject>) activity.getVisibleItems()) {
            String type = entry.optString("type");
            // Code 0 keeps entries that are neither live nor watched; code 1 keeps type movie and
            // code 2 type episode.
            if (code == 0 ? !type.equals("live") && !WatchHistory.isWatched(entry) : type.equals(code == 1 ? "movie" : "episode")) {
                shown.add(entry);
            }
        }
        adapter.setItems(shown);
    }
}
