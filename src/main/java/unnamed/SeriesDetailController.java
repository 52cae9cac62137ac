/*
 * A series' details: its seasons in a row and the chosen season's episodes (episode_num order,
 * IntExtractor 3) in a DpadRecyclerView below, four to a page, with page dots (MenuIndicatorView
 * mode 2, kept as focusedView). Choosing a season keeps the old season's scroll state and runs
 * TaskRunnable 7, which restores the new one's. Choosing an episode plays it as the current item.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeriesDetailController {
    public final MainActivity activity;
    public final MediaItem item;
    public final Context context;
    public final DensityScale dimens;
    /**
     * Holds the episode row's saved layout-manager states, keyed by season id. selectSeason stores
     * the outgoing season's state here before switching.
     */
    public final Map<String, Parcelable> scrollStates = new HashMap<>();
    /**
     * Season ids are the keys of the details' episodes object, in numeric order. Season button
     * positions index into this list.
     */
    public final ArrayList<String> seasonIds = new ArrayList<>();
    /**
     * Holds the current season's episode objects in display order. Episode button positions index
     * into this list, and play matches against its entries by identity.
     */
    public final ArrayList<JSONObject> shown = new ArrayList<>();
    /**
     * Starts empty, so seasonEpisodes returns an empty list until the details arrive.
     */
    public JSONObject episodesBySeason = new JSONObject();
    /**
     * Null until the first season is chosen, so selectSeason then has no scroll state to save.
     */
    public String currentSeason;
    public TextView infoView;
    public ButtonListAdapter seasonAdapter;
    public DpadRecyclerView episodes;
    public ButtonListAdapter adapter;
    public View focusedView;

    public SeriesDetailController(MainActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
        this.context = activity;
        this.dimens = new DensityScale(activity);
    }

    public void show() {
        MainActivity a = activity;
        infoView = DetailScreen.open(a, item);
        int pad = TvUtils.dp(a, 16.0f);
        DpadRecyclerView seasons = new DpadRecyclerView(a);
        seasons.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
        seasons.setAdapter(seasonAdapter = new ButtonListAdapter("season-", TvUtils.dp(a, 150.0f), position -> selectSeason(seasonIds.get(position))));
        a.contentLayout.addView(seasons);
        episodes = new DpadRecyclerView(a);
        episodes.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
        // Each episode button is a quarter of the screen width after the side padding. For
        // example, on a 1920 px screen where 16 dp is 32 px, each button is (1920 - 64) / 4 = 464
        // px.
        episodes.setAdapter(adapter = new ButtonListAdapter("episode-", (a.getResources().getDisplayMetrics().widthPixels - 2 * pad) / 4, this::play));
        episodes.setPadding(pad, 0, pad, 0);
        a.contentLayout.addView(episodes);
        focusedView = new MenuIndicatorView(this);
        a.contentLayout.addView(focusedView, new LinearLayout.LayoutParams(MATCH_PARENT, TvUtils.dp(a, 20.0f)));
        episodes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Invalidates the page-dot view on every scroll step of the episode row, so it is
                // redrawn.
                focusedView.invalidate();
            }
        });
        // The result reaches apply as a JSONObject. On failure, the error string replaces the info
        // text.
        a.submitTask(() -> a.repository.loadDetails(item), value -> apply((JSONObject) value), error -> infoView.setText((String) error));
    }

    /** The series info: plot, seasons in number order, then the first season. */
    public void apply(JSONObject details) {
        JSONObject info = details.optJSONObject("info");
        // When the details have no info object, a fixed text is shown instead of the plot.
        infoView.setText(info != null ? info.optString("plot") : "Sem informações.");
        episodesBySeason = details.optJSONObject("episodes") != null ? details.optJSONObject("episodes") : new JSONObject();
        for (Iterator<String> keys = episodesBySeason.keys(); keys.hasNext(); ) {
            seasonIds.add(keys.next());
        }
        // The sort is numeric, so season 10 follows 9 rather than 1. A non-numeric key makes
        // Integer.parseInt throw NumberFormatException here.
        seasonIds.sort(Comparator.comparingInt(Integer::parseInt));
        for (String id : seasonIds) {
            seasonAdapter.labels.add("Temporada " + id);
        }
        seasonAdapter.notifyDataSetChanged();
        // With no seasons, nothing is selected and the episode row stays empty.
        if (!seasonIds.isEmpty()) {
            selectSeason(seasonIds.get(0));
        }
    }

    public void selectSeason(String id) {
        if (currentSeason != null) {
            // The state is saved before the lists are replaced, so coming back to this season can
            // restore its scroll position.
            scrollStates.put(currentSeason, episodes.getLayoutManager().onSaveInstanceState());
        }
        currentSeason = id;
        shown.clear();
        shown.addAll(seasonEpisodes(id));
        adapter.labels.clear();
        for (JSONObject episode : shown) {
            adapter.labels.add("E" + episode.optInt("episode_num") + " · " + episode.optString("title"));
        }
        adapter.notifyDataSetChanged();
        new TaskRunnable(this, id, 7).run();
    }

    /** A season's episodes in episode_num order. */
    public ArrayList<JSONObject> seasonEpisodes(String id) {
        ArrayList<JSONObject> episodes = new ArrayList<>();
        JSONArray list = episodesBySeason.optJSONArray(id);
        // A missing season array yields an empty list.
        for (int i = 0; list != null && i < list.length(); i++) {
            episodes.add(list.optJSONObject(i));
        }
        episodes.sort(Comparator.comparingInt(new IntExtractor(3)));
        return episodes;
    }

    /**
     * Plays an episode of the shown season as the current item (MainActivityDispatcher's default
     * code); it carries the series' episodes, season by season, which previous / next move along.
     */
    public void play(int position) {
        ArrayList<MediaItem> list = new ArrayList<>();
        for (String id : seasonIds) {
            for (JSONObject json : seasonEpisodes(id)) {
                MediaItem episode = episode(json);
                // Every episode shares one list object, which fills as the loop goes. Each episode
                // therefore ends up holding the whole series in season, then episode, order.
                episode.episodes = list;
                list.add(episode);
                // Comparing by identity works because optJSONObject hands back the same stored
                // objects that selectSeason put into shown.
                if (json == shown.get(position)) {
                    activity.currentItem = episode;
                }
            }
        }
        new MainActivityDispatcher(activity, 28).run();
    }

    public MediaItem episode(JSONObject json) {
        AccountState repository = activity.repository;
        MediaItem episode = new MediaItem();
        episode.type = "episode";
        episode.id = json.optString("id");
        // The title joins the series title and the episode title, for example "Series · Pilot".
        episode.title = item.title + " · " + json.optString("title");
        episode.categories = item.categories;
        episode.season = json;
        // The address has the form serverUrl/series/username/password/id.extension. For example,
        // id 42 with container_extension mkv ends in /42.mkv.
        episode.uri = Uri.parse(repository.serverUrl + "/series/" + repository.username + "/" + repository.password + "/" + episode.id + "." + json.optString("container_extension"));
        return episode;
    }
}
