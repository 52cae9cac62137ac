/*
 * Robolectric tests of browsing on a 960×540 dp television configuration. Before each test the
 * stub starts, the activity launches with a seeded session and MainActivityDispatcher kind 1
 * brings it to home. Tests open a section by its home card, then check category and grid contents,
 * favourite toggling, PIN-locked items, season switching, the live channel's related panel,
 * trailer lookup and grid columns. Background loads finish off the main thread, so the helpers
 * poll with TestSession.waitFor while advancing the main looper 50 ms at a time to run the posted
 * UI work and layout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import java.time.Duration;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class BrowseTest {
    private HttpServer stub;
    private MainActivity activity;
    private AccountState repository;

    @Before
    public void start() throws Exception {
        stub = TestSession.startStub();
        activity = TestSession.launch();
        repository = TestSession.seed(stub);
        // Kind 1 routes straight to home, checked on the next line before any test runs.
        new MainActivityDispatcher(activity, 1).run();
        assertEquals("home", activity.currentScreen);
    }

    @After
    public void stopStub() {
        stub.stop(0);
    }

    @Test
    public void sectionListsTheProvidersCategoriesAndItemsWithoutHiddenAndAdultOnes() throws Exception {
        // Hides movie category 11 and lists category 21 as adult, both read when the section lists
        // are built.
        repository.prefs.edit().putStringSet("hidden_movie", Set.of("11")).putStringSet("adult_categories", Set.of("21")).apply();
        openSection("Filmes");
        waitForText("item-201");
        assertEquals("section", activity.currentScreen);
        // Drama is hidden, Adultos is adult by name: its item and Drama's are left out.
        assertEquals("Favoritos\nAção\n", TestSession.texts(activity.browser.list));
        assertEquals("O Caminho de Volta (2019)\nSessão Adulta\n", TestSession.texts(activity.browser.grid));

        view("category-fav").performClick();
        // The loading text shows at once, before the background load ends.
        assertEquals("Carregando Favoritos...", text("browse-status"));
        assertEquals(View.VISIBLE, view("browse-status").getVisibility());
        TestSession.waitFor(() -> !activity.browser.loading);
        // An empty favourites list turns the status into its empty message instead of hiding it.
        assertEquals("Nenhum favorito nesta seção.", text("browse-status"));

        // Back goes home; series: Animes is in adult_categories.
        activity.onBackPressed();
        assertEquals("home", activity.currentScreen);
        openSection("Séries");
        waitForText("item-301");
        assertEquals("Favoritos\nSéries Nacionais\n", TestSession.texts(activity.browser.list));
        assertEquals("Cidade Alta\n", TestSession.texts(activity.browser.grid));
    }

    @Test
    public void longPressTogglesAFavouriteWithItsToast() throws Exception {
        openSection("Filmes");
        waitForText("item-201");
        // True means the long press was handled, not just delivered.
        assertTrue(view("item-201").performLongClick());
        assertEquals("Adicionado aos favoritos", ShadowToast.getTextOfLatestToast());

        view("category-fav").performClick();
        waitForItems(1);
        assertEquals("O Caminho de Volta (2019)\n", TestSession.texts(activity.browser.grid));
        // In the favourites the toggle removes it and the list follows at once.
        view("item-201").performLongClick();
        assertEquals("Removido dos favoritos", ShadowToast.getTextOfLatestToast());
        // Removal reloads the favourites, so the grid empties without reopening the category.
        waitForItems(0);
        assertEquals("", TestSession.texts(activity.browser.grid));
    }

    @Test
    public void lockedItemAsksForThePinAndOpensAfterTheRightOneOnly() throws Exception {
        // Stored through hashPin so it matches what the dialog compares the typed PIN against.
        repository.prefs.edit().putString("pin_hash", AccountState.hashPin("1234")).apply();
        openSection("Filmes");
        waitForText("item-203");
        view("item-203").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText pin = dialog.getWindow().getDecorView().findViewWithTag("pin-field");
        pin.setText("0000");
        dialog.getWindow().getDecorView().findViewWithTag("pin-ok").performClick();
        assertEquals("PIN incorreto.", ShadowToast.getTextOfLatestToast());
        // A wrong PIN keeps the dialog open and the screen on the section.
        assertTrue(dialog.isShowing());
        assertEquals("section", activity.currentScreen);

        pin.setText("1234");
        dialog.getWindow().getDecorView().findViewWithTag("pin-ok").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("details", activity.currentScreen);
        // The details content begins with the back button, then the item's title.
        assertTrue(TestSession.texts(activity.contentLayout).startsWith("Voltar\nSessão Adulta\n"));
    }

    @Test
    public void seriesSwitchesSeason() throws Exception {
        openSection("Séries");
        waitForText("item-301");
        view("item-301").performClick();
        waitForText("episode-0");
        assertEquals("Histórias de uma família num bairro alto da cidade.", text("details-info"));
        assertEquals("Temporada 1\nTemporada 2\n", TestSession.texts((View) view("season-0").getParent()));
        assertEquals("E1 · Piloto", text("episode-0"));
        assertEquals("E2 · A Mudança", text("episode-1"));
        // D-pad right moves the focus one episode along the list.
        view("episode-0").requestFocus();
        ((View) view("episode-0").getParent()).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Focus moves to the next episode in the same row.
        assertTrue(view("episode-1").isFocused());

        view("season-1").performClick();
        // Lets the rebuilt episode row lay out before its texts are read.
        idleLayout();
        assertEquals("E1 · O Retorno\nE2 · Segredos\n", TestSession.texts((View) view("episode-0").getParent()));
        view("season-0").performClick();
        idleLayout();
        assertEquals("E1 · Piloto", text("episode-0"));
    }

    @Test
    public void relatedPanelFiltersByGroupAndEpgChannel() throws Exception {
        openSection("TV ao vivo");
        waitForText("item-101");
        view("item-101").performClick();
        assertEquals("live", activity.currentScreen);
        waitForText("epg-0");
        assertTrue(text("epg-0").endsWith("Jornal da Manhã"));

        view("live-related").performClick();
        assertEquals(View.GONE, view("live-info").getVisibility());
        View panel = view("related-panel");
        // The related list loads in the background; its texts are read only once all three
        // channels are in.
        TestSession.waitFor(() -> activity.contentAdapter.getItemCount() == 3);
        idleLayout();
        // Same group (Notícias) and EPG channel, or none: not Canal Filmes (other EPG), Canal Esportes (other group).
        assertEquals("Canais relacionados\nCanal Notícias\nCanal Notícias HD\nNotícias 24h\n", TestSession.texts(panel));
        activity.onBackPressed();
        // Back closes the panel first and keeps the live screen, bringing the info back.
        assertNull(activity.rootLayout.findViewWithTag("related-panel"));
        assertEquals(View.VISIBLE, view("live-info").getVisibility());
    }

    @Test
    public void movieDetailsAndTrailerOfTheNearestYearOrAToast() throws Exception {
        // The panel config (trailer_url), as the account check at the start loads it.
        repository.prepare();
        openSection("Filmes");
        waitForText("item-201");
        view("item-201").performClick();
        TestSession.waitFor(() -> text("details-info").startsWith("Ação · 2019 · 01:52:00 · 7.5"));
        view("details-trailer").performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closes once the trailer fetch ends.
        TestSession.waitFor(() -> !progress.isShowing());
        // The service lists the 1987 trailer first; the title's year picks 2019's.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("/trailers/video/cv2019"));

        // A path on the stub with no trailer, taking the failure branch.
        repository.config.put("trailer_url", "/trailers/none");
        view("details-trailer").performClick();
        Dialog failing = ShadowDialog.getLatestDialog();
        assertTrue(failing.isShowing());
        TestSession.waitFor(() -> !failing.isShowing());
        assertEquals("Não foi possível buscar o trailer. Tente novamente.", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started for the failed lookup.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void gridColumnsFollowItsWidth() throws Exception {
        openSection("Filmes");
        waitForText("item-201");
        // 960 dp less the 220 dp category list hold four 150 dp columns.
        assertEquals(4, ((GridLayoutManager) activity.browser.grid.getLayoutManager()).getSpanCount());
    }

    /** The home card of a section. */
    private void openSection(String card) {
        // Cards are tagged with "max-card-" and their visible title.
        view("max-card-" + card).performClick();
    }

    private void waitForText(String tag) throws InterruptedException {
        TestSession.waitFor(() -> {
            // Each check runs due UI posts and layout while the background threads keep loading.
            idleLayout();
            return activity.rootLayout.findViewWithTag(tag) != null;
        });
    }

    private void waitForItems(int count) throws InterruptedException {
        // Both conditions matter: the count may still be the old list's while loading is true.
        TestSession.waitFor(() -> !activity.browser.loading && activity.browser.adapter.getItemCount() == count);
        idleLayout();
    }

    private static void idleLayout() {
        // Advances the looper clock 50 ms, running posts due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private View view(String tag) {
        View view = activity.rootLayout.findViewWithTag(tag);
        // The tag is the failure message, naming the view that was not found.
        assertNotNull(tag, view);
        return view;
    }

    private String text(String tag) {
        return ((TextView) view(tag)).getText().toString();
    }
}
