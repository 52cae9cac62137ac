/*
 * Runs a three-tab home panel. selectTab updates the button states and calls loadContent, which
 * raises requestId, shows a loading message and submits background work. Tab 2 loads upcoming
 * games through a lazily created SportsPanel. The other tabs build highlights from the catalog,
 * filtered by category sets stored in preferences. Callbacks receive the request id, and showError
 * ignores any id that is no longer current. contentLayout, statusView and every tabButtons entry
 * must be set before selectTab runs.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.turboflix.tv.MainActivity;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainTabsController {
    public final MainActivity activity;
    public LinearLayout contentLayout;
    public boolean loaded;
    public SportsPanel loader;
    /**
     * Raised by each load, so work tagged with an older id can be recognized as stale.
     */
    public int requestId;
    public ScrollView scrollView;
    /**
     * Starts at -1 so the first selectTab call always counts as a change.
     */
    public int selectedTab = -1;
    public StatusText statusView;
    public final Button[] tabButtons = new Button[3];
    public final DensityScale viewFactory;

    public MainTabsController(MainActivity activity) {
        this.activity = activity;
        this.viewFactory = new DensityScale(activity);
    }

    /**
     * For each feed variant, false and then true, it starts from the cached result and tries a
     * refresh. A failed refresh keeps the cache when it has a non-zero fetchedAt. If neither
     * variant produced anything, IoFailures.fail reports the schedule as unavailable. Otherwise
     * games are sorted and filtered: up to six with state 2, a start time not before now and not
     * Long.MAX_VALUE, and an unseen id.
     */
    public static ArrayList loadUpcomingGames(MainTabsController controller) throws JSONException {
        SportsPanel loader = controller.loader;
        loader.refreshLiveCache();
        JSONObject login = controller.activity.repository.getLoginJson(false);
        ArrayList games = new ArrayList<>();
        boolean[] variants = {false, true};
        boolean loadedAny = false;
        for (int index = 0; index < 2; index++) {
            FeedRequest request = FeedRequest.create(login, variants[index]);
            FeedResult result = loader.loadCachedFeed(request);
            try {
                // refreshFeed gives null without an API key: that falls back to the cache below.
                result = java.util.Objects.requireNonNull(loader.refreshFeed(request, result, false));
            } catch (Exception e) {
                // An interrupted task rethrows instead of falling back to cached data.
                if (Thread.currentThread().isInterrupted()) {
                    throw e;
                }
                // Without a cached result there is nothing to fall back to
                if (result.fetchedAt == 0L) {
                    continue;
                }
            }
            games.addAll(result.items);
            loadedAny = true;
        }
        if (loadedAny) {
            ArrayList upcoming = new ArrayList<>();
            HashSet seen = new HashSet<>();
            long currentTimeMillis = System.currentTimeMillis();
            games.sort(Comparator.comparingLong(new LongKeyExtractor(3)));
            for (Game game : (ArrayList<Game>) games) {
                if (game.status == 2) {
                    long startTime = game.startTime;
                    // seen.add runs only after the other checks pass, so only kept games have
                    // their ids recorded.
                    if (startTime >= currentTimeMillis && startTime != Long.MAX_VALUE && seen.add(game.id)) {
                        upcoming.add(game);
                    }
                }
                // Checked after each game, so the list never grows past six.
                if (upcoming.size() == 6) {
                    break;
                }
            }
            return upcoming;
        }
        IoFailures.fail("Agenda indisponível");
        return null;
    }

    /**
     * Keeps only "movie" and "series" items whose title isn't adult. The item's categories must
     * also avoid the hidden set for its type, the general adult set and the adult set for its
     * type. Survivors are sorted, then deduplicated, with at most 18 kept.
     */
    public static ArrayList filterHighlights(List movies, List series, ContentFilter filter, boolean sortByDateOnly) {
        ArrayList candidates = new ArrayList<>();
        Iterator iterator = Arrays.asList(new List[]{movies, series}).iterator();
        while (iterator.hasNext()) {
            for (MediaItem mediaItem : (List<MediaItem>) iterator.next()) {
                String type = mediaItem.type;
                String title = mediaItem.title;
                Set categories = mediaItem.categories;
                if (!type.equals("movie") && !type.equals("series") || ProviderUtils.isAdultContent(title)
                        || !Collections.disjoint(categories, (type.equals("movie") ? filter.hiddenMovies : filter.hiddenSeries))
                        || !Collections.disjoint(categories, filter.adultCategories)
                        || !Collections.disjoint(categories, (type.equals("movie") ? filter.adultMovieCategories : filter.adultSeriesCategories))) {
                    continue;
                }
                candidates.add(mediaItem);
            }
        }
        Comparator comparingLong = Comparator.comparingLong(new LongKeyExtractor(1));
        // reversed wraps the whole comparator, so both the int key and the long tie-breaker sort
        // in descending order. When sortByDateOnly is true, the long key alone decides the order.
        candidates.sort(
                (!sortByDateOnly
                ? Comparator.comparingInt(new IntExtractor(2)).thenComparing(comparingLong) : comparingLong).reversed());
        ArrayList picked = new ArrayList<>();
        HashSet seen = new HashSet<>();
        for (MediaItem mediaItem : (ArrayList<MediaItem>) candidates) {
            String type = mediaItem.type;
            String title = mediaItem.title;
            // Deduplicate by type and cleaned-up title
            if (seen.add(type + "/" + TitleCleaner.separatorPattern.matcher(TitleCleaner.noisePattern.matcher(ProviderUtils.normalizeText(TitleCleaner.baseTitle(title))).replaceAll("")).replaceAll(""))) {
                picked.add(mediaItem);
            }
            // Stops after 18 picks; later candidates are never examined.
            if (picked.size() == 18) {
                break;
            }
        }
        return picked;
    }

    public final Button createButton(String label, String description, Runnable runnable) {
        DensityScale viewFactory = this.viewFactory;
        Button b = viewFactory.createButton(label, description, runnable);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the text size is the pixel value that dp
        // produces.
        b.setTextSize(0, viewFactory.dp(19.0f));
        b.setPadding(viewFactory.dp(22.0f), 0, viewFactory.dp(22.0f), 0);
        return b;
    }

    /**
     * Errors from an outdated request are dropped. A current error replaces the content with the
     * message and a retry button that is wrap-content wide and 54 dp tall.
     */
    public final void showError(int requestId, String message) {
        if (this.requestId == requestId) {
            showMessage(message);
            this.contentLayout.addView(createButton("Tentar novamente", null, new HighlightsAction(this, 0)), new LinearLayout.LayoutParams(-2, this.viewFactory.dp(54.0f)));
        }
    }

    public final void showMessage(String message) {
        // Clears all content first, so the message is the only view left.
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(this.viewFactory.createLabel(message, 20.0f, -1), new LinearLayout.LayoutParams(-1, this.viewFactory.dp(50.0f)));
    }

    public final void loadContent() {
        MainActivity activity = this.activity;
        // The id is raised before any work is submitted, so every callback still pending from an
        // earlier load carries an old id.
        int request = this.requestId + 1;
        this.requestId = request;
        this.loaded = false;
        showMessage("Carregando…");
        if (this.selectedTab == 2) {
            if (this.loader == null) {
                this.loader = new SportsPanel(activity);
            }
            activity.submitTask(new BackgroundTask(this, 20), new ListenerTask(this, request, 0), new ListenerTask(this, request, 1));
            return;
        }
        // Tab 1 sets sortByDateOnly, which orders highlights by the long key only.
        boolean sortByDateOnly = this.selectedTab == 1;
        ScreenContext screenContext = activity.homeScreen;
        HashMap movieCategories = new HashMap<>();
        HashMap seriesCategories = new HashMap<>();
        // Builds per-type maps from category id to name; a type with no entry gives an empty map.
        for (CategoryEntry entry : (List<CategoryEntry>) screenContext.state.categories.getOrDefault("movie", Collections.EMPTY_LIST)) {
            movieCategories.put(entry.id, entry.name);
        }
        for (CategoryEntry entry : (List<CategoryEntry>) screenContext.state.categories.getOrDefault("series", Collections.EMPTY_LIST)) {
            seriesCategories.put(entry.id, entry.name);
        }
        // The filter key joins the user agent, the stored signature and the server profile with
        // "|".
        String key = screenContext.state.userAgent + "|" + screenContext.state.prefs.getString("signature", "") + "|" + screenContext.state.serverProfile;
        Set emptySet = Collections.EMPTY_SET;
        ContentFilter filter = new ContentFilter(key, screenContext.state.prefs.getStringSet("hidden_movie", emptySet),
                screenContext.state.prefs.getStringSet("hidden_series", emptySet), screenContext.state.prefs.getStringSet("adult_categories", emptySet), movieCategories, seriesCategories);
        ConcurrentHashMap catalog = activity.repository.catalog;
        List emptyList = Collections.EMPTY_LIST;
        // Passes the lists currently stored in the catalog to the background task.
        List movies = (List) catalog.getOrDefault("movie", emptyList);
        List series = (List) activity.repository.catalog.getOrDefault("series", emptyList);
        activity.submitTask(new HighlightsTask(movies, series, filter, sortByDateOnly), new ListenerTask(this, request, 2), new ListenerTask(this, request, 3));
    }

    public final void selectTab(int tab) {
        // Runs when the tab changes, or when the same tab is chosen again while loaded is false.
        if (this.selectedTab != tab || !this.loaded) {
            this.selectedTab = tab;
            this.statusView.setText("");
            // Uses View.GONE (8) to hide the status line on tab 2 and View.VISIBLE (0) to show it
            // on the others.
            this.statusView.setVisibility(tab == 2 ? 8 : 0);
            int index = 0;
            while (true) {
                Button[] buttonArr = this.tabButtons;
                if (index < buttonArr.length) {
                    buttonArr[index].setSelected(index == tab);
                    this.tabButtons[index].setTextColor(index == tab ? -15474 : -1);
                    index++;
                } else {
                    ((ScrollView) this.contentLayout.getParent()).scrollTo(0, 0);
                    loadContent();
                    return;
                }
            }
        }
    }
}
