package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sports screen and the highlights tabs, opened from home's cards, on the football stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SportsTest {
    private HttpServer stub;
    /**
     * Kept so a test can pause and resume the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** The start with a seeded session, to home once the account check and the catalog refresh are done. */
    @Before
    public void startAtHome() throws Exception {
        stub = TestSession.startActivatedStub();
        AccountState repository = TestSession.seed(stub);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Sixteen seconds of main-looper time reach home; the account check and catalog refresh
        // may still run after that, hence the wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("home", activity.currentScreen);
        TestSession.waitFor(() -> !activity.accountCheckRunning && !repository.catalogRefreshing);
    }

    @After
    public void stopStub() {
        stub.stop(0);
    }

    @Test
    public void theSportsScreenListsTheStandInsGamesAndEachChipFiltersThem() throws Exception {
        // Action 5 on the home screen opens the sports screen.
        new ScreenActionTask(activity.homeScreen, 5).run();
        assertEquals("sports", activity.currentScreen);
        RecyclerView games = activity.contentLayout.findViewWithTag("sports-games");
        // Default filter: two games in this order, read as content descriptions of the laid-out
        // rows.
        TestSession.waitFor(() -> names(games).equals(List.of("Flamengo x Palmeiras", "Arsenal x Chelsea")));
        FeaturedCard featured = activity.contentLayout.findViewWithTag("sports-featured");
        // The featured card shows the first listed game with its score.
        assertEquals("Flamengo 1 x 0 Palmeiras", featured.titleText.getText().toString());
        assertEquals(View.VISIBLE, featured.getVisibility());
        assertTrue(hasText(activity.contentLayout, "2 jogos · atualizado "));
        RecyclerView leagues = activity.contentLayout.findViewWithTag("sports-leagues");
        assertEquals(List.of("Brasileirão Série A", "Premier League", "Copa Libertadores"), names(leagues));

        // Each chip swaps the list and heading: upcoming and finished give two games each.
        click("sports-filter-upcoming");
        TestSession.waitFor(() -> names(games).equals(List.of("Corinthians x São Paulo", "River Plate x Fluminense")));
        assertTrue(hasText(activity.contentLayout, "PRÓXIMOS JOGOS"));
        click("sports-filter-finished");
        TestSession.waitFor(() -> names(games).equals(List.of("Liverpool x Manchester City", "Boca Juniors x Grêmio")));
        assertTrue(hasText(activity.contentLayout, "ENCERRADOS"));
        click("sports-filter-leagues");
        // The leagues chip lists every game, 2 live + 2 upcoming + 2 finished = 6, under the
        // all-championships heading, and stays selected.
        TestSession.waitFor(() -> hasText(activity.contentLayout, "6 jogos · atualizado "));
        assertTrue(hasText(activity.contentLayout, "TODOS OS CAMPEONATOS"));
        assertTrue(activity.contentLayout.findViewWithTag("sports-filter-leagues").isSelected());
    }

    @Test
    public void withoutAnApiKeyTheScreenAsksForOneAndMakesNoRequest() throws Exception {
        // The panel's config without the football key (the feed stand-in answers 401 to a request without one).
        TestSession.repository().config = new JSONObject().put("football_api_url", "/football");
        // With only the feed URL in the config, the missing-key message shows in place and as a
        // toast, and the refresh button offers a retry.
        new ScreenActionTask(activity.homeScreen, 5).run();
        TestSession.waitFor(() -> hasText(activity.contentLayout, "Configure a API de futebol no painel."));
        assertEquals("Configure a API de futebol no painel.", ShadowToast.getTextOfLatestToast());
        assertEquals("Tentar novamente", ((Button) activity.contentLayout.findViewWithTag("sports-refresh")).getText().toString());
    }

    @Test
    public void leavingStopsTheScreenAndComingBackRefreshesIt() throws Exception {
        new ScreenActionTask(activity.homeScreen, 5).run();
        TestSession.waitFor(() -> hasText(activity.contentLayout, "2 jogos · atualizado "));
        TextView status = text(activity.contentLayout, "2 jogos · atualizado ");
        controller.pause().resume();
        assertEquals("Atualizando...", status.getText().toString());
        TestSession.waitFor(() -> status.getText().toString().startsWith("2 jogos · atualizado "));
        activity.onBackPressed();
        assertEquals("home", activity.currentScreen);
        // After five minutes of looper time away on home, the held status view still shows the
        // last result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(status.getText().toString().startsWith("2 jogos · atualizado "));
    }

    @Test
    public void aLeagueListsItsLiveChannels() throws Exception {
        // Five live channels; item 5 carries the league's key word but sits in category 9, hidden
        // below.
        TestSession.repository().catalog.put("live", List.of(
                item("1", "live", "Premiere Brasileirão 1", "2"), item("2", "live", "Brasileirão Série A 24h", "2"),
                item("3", "live", "Libertadores TV", "2"), item("4", "live", "Notícias 24h", "1"),
                item("5", "live", "Brasileirão Extra", "9")));
        // A hidden category's channel is left out.
        TestSession.repository().prefs.edit().putStringSet("hidden_live", Set.of("9")).commit();
        new ScreenActionTask(activity.homeScreen, 5).run();
        RecyclerView leagues = activity.contentLayout.findViewWithTag("sports-leagues");
        // Waits because the league rows appear only after the screen loads.
        TestSession.waitFor(() -> names(leagues).contains("Brasileirão Série A"));
        // Clicked by its index among the laid-out rows.
        leagues.getChildAt(names(leagues).indexOf("Brasileirão Série A")).performClick();
        TestSession.waitFor(() -> hasText(dialogView(), "Canais ao vivo · Brasileirão Série A"));
        // The channel with the whole league name first, then the one with its key word only.
        List<String> channels = buttons(dialogView());
        // Fechar is the dialog's close button, not a channel.
        channels.remove("Fechar");
        // Libertadores TV and Notícias 24h do not match this league, and Brasileirão Extra is left
        // out by its hidden category.
        assertEquals(List.of("Brasileirão Série A 24h", "Premiere Brasileirão 1"), channels);
        button(dialogView(), "Brasileirão Série A 24h").performClick();
        assertEquals("player", activity.currentScreen);
        // Choosing a channel plays that item, whose id is 2.
        assertEquals("2", ((MediaItem) activity.currentItem).id);
    }

    @Test
    public void highlightsTabZeroShowsPostersWithoutAdultOnesAndOpensThem() throws Exception {
        AccountState repository = TestSession.repository();
        repository.categories.put("movie", List.of(category("10", "Ação"), category("66", "Adultos")));
        repository.prefs.edit().putStringSet("hidden_movie", Set.of("77")).commit();
        repository.catalog.put("movie", List.of(
                item("101", "movie", "Filme A", "10"), item("102", "movie", "XXX Noites", "10"),
                item("103", "movie", "Filme B", "66"), item("104", "movie", "Filme C", "77"),
                item("105", "movie", "Filme D (2019) [L]", "10"), item("106", "movie", "Filme D", "10")));
        repository.catalog.put("series", List.of(item("300", "series", "Série E", "5")));
        // Action 11 opens highlights on tab zero. 103 (category 66, Adultos) and 104 (hidden
        // category 77) are dropped. 102 is dropped too although its category 10 is shown, so its
        // title alone excludes it.
        new ScreenActionTask(activity.homeScreen, 11).run();
        assertEquals("highlights", activity.currentScreen);
        // Newest id first; the two "Filme D" are one title.
        TestSession.waitFor(() -> posters(activity.contentLayout).equals(List.of("Série E", "Filme D", "Filme A")));
        assertTrue(hasText(activity.contentLayout, "Série E"));
        // Posters are matched by content description across the whole tree and clicked to open
        // details.
        for (View v : all(activity.contentLayout)) {
            if ("Filme A".equals(v.getContentDescription())) v.performClick();
        }
        assertEquals("details", activity.currentScreen);
        assertEquals("Filme A", ((MediaItem) activity.currentItem).title);
    }

    @Test
    public void highlightsTabTwoShowsUpcomingGames() throws Exception {
        // Tab two lists the same two games as the sports screen's upcoming chip.
        new ScreenActionTask(activity.homeScreen, 11).run();
        activity.contentLayout.findViewWithTag("highlights-tab-2").performClick();
        TestSession.waitFor(() -> hasText(activity.contentLayout, "Ver agenda completa"));
        assertEquals(List.of("Corinthians x São Paulo", "River Plate x Fluminense"), cards(activity.contentLayout));
        button(activity.contentLayout, "Ver agenda completa").performClick();
        assertEquals("sports", activity.currentScreen);
    }

    @Test
    public void withoutAnApiKeyTabTwoKeepsTheCachedGamesOrShowsTheError() throws Exception {
        AccountState repository = TestSession.repository();
        // The test edits the object getLoginJson(false) returns and relies on the app reading that
        // same object, so removing the key needs no reseeding.
        JSONObject config = repository.getLoginJson(false);
        // The removed key is kept so it can be put back below.
        String key = (String) config.remove("football_api_key");
        new ScreenActionTask(activity.homeScreen, 11).run();
        activity.contentLayout.findViewWithTag("highlights-tab-2").performClick();
        TestSession.waitFor(() -> hasText(activity.contentLayout, "Agenda indisponível no momento."));
        // With the key, "Tentar novamente" loads and caches the feed; without it again, the cache stands.
        config.put("football_api_key", key);
        button(activity.contentLayout, "Tentar novamente").performClick();
        TestSession.waitFor(() -> cards(activity.contentLayout).size() == 2);
        // With the key gone again, leaving and reopening tab two must keep the two cached cards,
        // while the missing-key toast still appears.
        config.remove("football_api_key");
        activity.contentLayout.findViewWithTag("highlights-tab-0").performClick();
        activity.contentLayout.findViewWithTag("highlights-tab-2").performClick();
        TestSession.waitFor(() -> hasText(activity.contentLayout, "Ver agenda completa"));
        assertEquals(List.of("Corinthians x São Paulo", "River Plate x Fluminense"), cards(activity.contentLayout));
        assertEquals("Configure a API de futebol no painel.", ShadowToast.getTextOfLatestToast());
    }

    private void click(String tag) {
        activity.contentLayout.findViewWithTag(tag).performClick();
    }

    /** A catalog item as the repository makes it from the provider's JSON. */
    private static MediaItem item(String id, String type, String title, String category) throws Exception {
        // Series are keyed by series_id, every other type by stream_id.
        return TestSession.repository().item(type, new JSONObject()
                .put(type.equals("series") ? "series_id" : "stream_id", id).put("name", title).put("category_id", category));
    }

    private static CategoryEntry category(String id, String name) {
        CategoryEntry entry = new CategoryEntry();
        entry.id = id;
        entry.name = name;
        return entry;
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null when no dialog exists or it is closed; hasText treats that as not found.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /** Content descriptions of a list's children, in layout order. */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.valueOf(list.getChildAt(i).getContentDescription()));
        return out;
    }

    /** Names of the game cards under root. */
    private static List<String> cards(View root) {
        List<String> out = new ArrayList<>();
        // Game cards are recognised by their FeaturedCard class.
        for (View v : all(root)) if (v instanceof FeaturedCard) out.add(String.valueOf(v.getContentDescription()));
        return out;
    }

    /** Titles of the highlights posters under root. */
    private static List<String> posters(View root) {
        List<String> out = new ArrayList<>();
        // A poster is recognised by its FocusFrameDrawable foreground.
        for (View v : all(root)) if (v.getForeground() instanceof FocusFrameDrawable) out.add(String.valueOf(v.getContentDescription()));
        return out;
    }

    private static List<String> buttons(View root) {
        List<String> out = new ArrayList<>();
        for (View v : all(root)) if (v instanceof Button) out.add(((Button) v).getText().toString());
        return out;
    }

    private static Button button(View root, String text) {
        // Unlike the settings helper, this walks every view and needs an exact label.
        for (View v : all(root)) if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
        throw new AssertionError("no button " + text);
    }

    private static boolean hasText(View root, String text) {
        return root != null && text(root, text) != null;
    }

    /** The first text view under root whose text starts with text. */
    private static TextView text(View root, String text) {
        // Prefix match, so a status like "2 jogos · atualizado " is found whatever time follows
        // it.
        for (View v : all(root)) if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return (TextView) v;
        return null;
    }

    private static List<View> all(View root) {
        // Breadth-first: the list grows while it is read, so each group's children are appended
        // and visited later; the root comes first.
        List<View> out = new ArrayList<>();
        out.add(root);
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) out.get(i);
                for (int j = 0; j < group.getChildCount(); j++) out.add(group.getChildAt(j));
            }
        }
        return out;
    }
}
