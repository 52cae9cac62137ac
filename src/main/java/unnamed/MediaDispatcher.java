package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.turboflix.tv.MainActivity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;

/**
 * The search screen that MainActivityDispatcher code 5 builds: its views, the recent searches
 * and the result state that MainTaskRunnable kind 0 fills.
 */
public class MediaDispatcher {
    /** Recent searches kept in the preferences, newest first. */
    public static final String RECENTS_KEY = "vod_search_recents";
    public static final int VOICE_REQUEST = 4201;

    public final MainActivity activity;
    public final ArrayList<Button> controlButtons = new ArrayList<>();
    public final ArrayList<Button> keyViews = new ArrayList<>();
    public final ArrayList<Button> navButtons = new ArrayList<>();
    public final ArrayList<String> recents = new ArrayList<>();
    public final SearchController search = new SearchController();
    public DensityScale buttonFactory;
    public InputField queryField;
    public EditText inputField;
    public TextView headingView;
    public TextView countView;
    public RecyclerView results;
    public ResultsAdapter adapter;
    public Button backButton;
    public FrameLayout container;
    public LinearLayout keyboard;

    public MediaDispatcher(MainActivity activity) {
        this.activity = activity;
        this.buttonFactory = new DensityScale(activity);
        search.shown = true;
    }

    /**
     * Runs on the repository's executor: the recent searches and recommended titles for an empty
     * query, otherwise the movies and series whose title or genre contains it; hidden and adult
     * ones are left out, as in the sections. The list goes back to the main thread as
     * MainTaskRunnable kind 0, which drops it if a newer request was made.
     */
    public static void dispatch(MediaDispatcher dispatcher, int token, String query, String normalized) {
        AccountState repository = dispatcher.activity.repository;
        ArrayList found = new ArrayList();
        if (query.isEmpty()) {
            found.addAll(dispatcher.recents);
            ArrayList<MediaItem> titles = new ArrayList<>();
            for (String type : new String[] {"movie", "series"}) {
                for (MediaItem item : (List<MediaItem>) repository.catalog.getOrDefault(type, Collections.EMPTY_LIST)) {
                    if (!repository.isHidden(item) && !repository.isBlocked(item)) {
                        titles.add(item);
                    }
                }
            }
            // The titles nearest to this year come first (a title without a year comes last), four
            // rows of five.
            titles.sort(Comparator.comparingInt(new YearDistanceKey(Calendar.getInstance().get(Calendar.YEAR))));
            found.addAll(titles.subList(0, Math.min(20, titles.size())));
        } else {
            for (String type : new String[] {"movie", "series"}) {
                HashMap<Object, String> genres = new HashMap<>();
                for (CategoryEntry entry : (List<CategoryEntry>) repository.categories.getOrDefault(type, Collections.EMPTY_LIST)) {
                    genres.put(entry.id, ProviderUtils.normalizeText(entry.name));
                }
                for (MediaItem item : (List<MediaItem>) repository.catalog.getOrDefault(type, Collections.EMPTY_LIST)) {
                    boolean match = ProviderUtils.normalizeText(item.title).contains(normalized);
                    for (Object category : item.categories) {
                        match |= genres.getOrDefault(category, "").contains(normalized);
                    }
                    if (match && !repository.isHidden(item) && !repository.isBlocked(item)) {
                        found.add(item);
                    }
                }
            }
        }
        dispatcher.activity.mainHandler.post(new MainTaskRunnable(dispatcher.search, token, found, 0));
    }

    /** Shows the query's heading and asks for its results, which replace those of any earlier query. */
    public void refresh() {
        search.resultsView = results;
        search.emptyText = countView;
        search.adapter = adapter;
        search.searchField = queryField;
        String query = queryField.getText().toString().trim();
        headingView.setText(query.isEmpty() ? "Recomendado para você" : "Resultados para “" + query + "”");
        countView.setText("Buscando…");
        countView.setVisibility(View.VISIBLE);
        search.requestToken++;
        new SearchDispatchTask(this, search.requestToken, query, ProviderUtils.normalizeText(query), 0).run();
    }

    /** Keeps the query first among the stored recent searches; a stored value that isn't JSON is dropped. */
    public void remember() {
        String query = queryField.getText().toString().trim();
        if (query.isEmpty()) {
            return;
        }
        JSONArray kept = new JSONArray().put(query);
        try {
            JSONArray stored = new JSONArray(activity.repository.prefs.getString(RECENTS_KEY, "[]"));
            for (int i = 0; i < stored.length() && kept.length() < 5; i++) {
                if (!query.equals(stored.getString(i))) {
                    kept.put(stored.getString(i));
                }
            }
        } catch (Exception e) {
        }
        activity.repository.prefs.edit().putString(RECENTS_KEY, kept.toString()).apply();
    }

    /** Design units of the 1672×941 canvas in screen pixels. */
    public int scale(float designUnits) {
        return scale(activity, designUnits);
    }

    public static int scale(Context context, float designUnits) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(designUnits * Math.min(metrics.widthPixels / 1672.0f, metrics.heightPixels / 941.0f));
    }

    public void placeView(View view, float x, float y, float width, float height) {
        TvUtils.placeInContainer(activity, container, view, x, y, width, height);
    }

    public Button createKeyButton(String label, Runnable action) {
        Button button = new Button(activity);
        button.setText(label);
        button.setAllCaps(false);
        button.setTextColor(Color.WHITE);
        button.setTextSize(0, scale(24.0f));
        button.setPadding(0, 0, 0, 0);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setBackground(new FocusableRoundRectDrawable(scale(8.0f), 0));
        button.setFocusable(true);
        button.setOnClickListener(view -> action.run());
        return button;
    }

    public TextView createLabel(int designSize, int color, String text) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(color);
        label.setTextSize(0, scale(designSize));
        return label;
    }
}
