/*
 * Robolectric tests that drive the music panel through its tagged views, against a local HTTP
 * server started for each test and an account seeded with music active and a music_url in the
 * panel config. Each test calls open() first, which builds the screen and reads the new panel back
 * from the activity's backAction, so every helper that touches panel depends on it. search() waits
 * for the panel's pending load to clear, while click() and the dialog helpers drain the main
 * looper so posted UI work and dialogs exist before the test reads them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private HttpServer server;
    private MainActivity activity;
    /**
     * Replaced on every open(), so a reference kept from before a second open() points at the old
     * panel.
     */
    private MusicPanel panel;

    @Before
    public void setUp() throws Exception {
        // The server starts before seeding because seed() takes it, and the seeded repository is
        // then patched below.
        server = TestSession.startStub();
        activity = TestSession.launch();
        AccountState repository = TestSession.seed(server);
        // The account data the music gate reads, and the panel config's music service
        repository.info = new JSONObject().put("music", new JSONObject().put("active", true));
        repository.config.put("music_url", "/music");
    }

    @After
    public void tearDown() {
        // A delay of zero stops the server at once, freeing it before the next test starts
        // another.
        server.stop(0);
    }

    /** The music screen from its entry point, ScreenActionTask 10. */
    private void open() {
        new ScreenActionTask(new HomeCarousel(activity), 10).run();
        // The cast throws ClassCastException when the entry point did not leave a music panel as
        // the back action.
        panel = ((MusicPanelAction) activity.backAction).panel;
    }

    private View view(String tag) {
        return activity.rootLayout.findViewWithTag(tag);
    }

    private String text(String tag) {
        return ((TextView) view(tag)).getText().toString();
    }

    private void search(String query) throws Exception {
        ((EditText) view("music-search")).setText(query);
        view("music-search-submit").performClick();
        // The search completes off the calling thread, so this polls until the panel clears
        // pendingLoad.
        TestSession.waitFor(() -> panel.pendingLoad == null);
    }

    private void click(String tag) {
        view(tag).performClick();
        // Running the main looper lets listeners that post work, such as opening a dialog, finish
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Idling first lets a dialog whose show() was posted exist before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void save(AlertDialog dialog, String name) {
        findEdit(dialog.getWindow().getDecorView()).setText(name);
        // A rejected name leaves the dialog showing, so callers can save again into the same
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first in child order, returning the first EditText met; a tree with none gives null,
     * and save() would then fail with a NullPointerException.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void songSearchThroughTheStandInListsTracks() throws Exception {
        open();
        search("mare");
        // An empty status means the search produced no error or range message.
        assertEquals("", text("music-status"));
        // The heading is the first child of the first block in contentLayout.
        TextView heading = (TextView) ((android.view.ViewGroup) panel.contentLayout.getChildAt(0)).getChildAt(0);
        assertEquals("Músicas encontradas", heading.getText().toString());
        assertEquals("Onda Azul, Trio Maré", view("music-track-0").getContentDescription());
        assertEquals("Concha, Trio Maré", view("music-track-3").getContentDescription());
        // Row index i carries the id ending in i + 1, so row 3, Concha, is mare0000004.
        assertTrue(panel.library.tracks.containsKey("mare0000004"));
    }

    @Test
    public void shortQueryShowsTheMessageAndTheGateBlocksWithoutMusic() throws Exception {
        open();
        // A single letter padded with spaces is refused with the range message and builds no rows.
        search(" a ");
        assertEquals("Digite entre 2 e 150 caracteres para buscar.", text("music-status"));
        assertEquals(0, panel.contentLayout.getChildCount());

        // With music switched off, a fresh open() hits the gate: status shows the refusal, the
        // player is hidden and no search controller is made.
        TestSession.repository().info = new JSONObject().put("music", new JSONObject().put("active", false));
        open();
        assertEquals("Música não está liberada nesta conta. Fale com o suporte.", text("music-status"));
        assertEquals(View.GONE, view("music-player").getVisibility());
        assertEquals(null, panel.searchController);
    }

    /**
     * The controls act synchronously; the main looper is not run between them, so no player event
     * (a track ending and the queue advancing) comes in between.
     */
    @Test
    public void playStartsTheQueueAndTheControlsMoveIt() throws Exception {
        open();
        search("mare");
        // Clicking row 1 queues all four results and starts at Areia Fina rather than at the top.
        view("music-track-1").performClick();
        assertEquals(4, panel.queue.items.size());
        assertEquals("Areia Fina", text("music-now-playing"));
        assertTrue(panel.queue.playing);
        assertNotNull(panel.player.player);
        // Next moves from row 1 to row 2, and two previous presses return to row 0.
        view("music-next").performClick();
        assertEquals("Farol", text("music-now-playing"));
        view("music-previous").performClick();
        view("music-previous").performClick();
        assertEquals("Onda Azul", text("music-now-playing"));
        // Without repeat the start of the queue stays; repeat all wraps to the end
        view("music-previous").performClick();
        assertEquals("Onda Azul", text("music-now-playing"));
        // One press sets repeat to all, so previous from row 0 wraps to row 3, Concha.
        view("music-repeat").performClick();
        assertEquals("Repetir: todas", view("music-repeat").getContentDescription());
        view("music-previous").performClick();
        assertEquals("Concha", text("music-now-playing"));
        view("music-shuffle").performClick();
        assertEquals("Aleatório: sim", view("music-shuffle").getContentDescription());
        // The shuffled order must start with the current index 3 and still hold each of 0 to 3
        // exactly once.
        ArrayList<Integer> order = new ArrayList<>(panel.queue.order);
        assertEquals(Integer.valueOf(3), order.get(0));
        order.sort(null);
        assertEquals(Arrays.asList(0, 1, 2, 3), order);
        view("music-next").performClick();
        // With shuffle on, next follows the shuffled order, landing on whatever index order[1]
        // holds.
        assertEquals(panel.queue.order.get(1).intValue(), panel.queue.index);
        // The play control toggles, so pressing it while playing pauses the queue.
        view("music-play").performClick();
        assertFalse(panel.queue.playing);
    }

    @Test
    public void http503RetriesOnceThenShowsItsMessage() throws Exception {
        open();
        search("vento");
        click("music-track-0");
        // The playback id before any retry; exactly one new attempt raises it by one.
        long first = panel.player.playbackId;
        // A 20 second real-time deadline; each pass advances the looper 20 ms and sleeps 5 ms so
        // the server threads can answer.
        long end = System.currentTimeMillis() + 20000L;
        while (!panel.queue.state.equals("error") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5L);
        }
        assertEquals("O serviço de música está indisponível ou ocupado. Tente novamente.", text("music-status"));
        assertEquals(first + 1, panel.player.playbackId);
    }

    @Test
    public void playlistCreateRenameAndAdd() throws Exception {
        open();
        search("mare");
        click("music-track-options-0");
        // Option 3 on a track opens the name dialog for a new playlist containing it.
        shadowOf(dialog()).clickOnItem(3);
        AlertDialog create = dialog();
        // A blank name is refused with an error on the field and the dialog stays open.
        save(create, "  ");
        assertTrue(create.isShowing());
        assertEquals("Informe um nome", findEdit(create.getWindow().getDecorView()).getError().toString());
        save(create, "Praia");
        // Only one playlist exists at this point, so the first value is the new one.
        Playlist playlist = panel.library.playlists.values().iterator().next();
        assertEquals("Praia", playlist.name);
        assertEquals(Arrays.asList("mare0000001"), playlist.trackIds);
        assertEquals("playlist", panel.section);

        click("music-playlist-rename");
        save(dialog(), "Praia e sol");
        assertEquals("Praia e sol", playlist.name);

        // Concha is row 0 of this search, id mare0000004.
        search("concha");
        click("music-track-options-0");
        shadowOf(dialog()).clickOnItem(3);
        // Now that a playlist exists, option 3 leads to a second choice whose item 0 appends to
        // it, as the last assert shows.
        shadowOf(dialog()).clickOnItem(0);
        assertEquals(Arrays.asList("mare0000001", "mare0000004"), playlist.trackIds);
    }

    @Test
    public void stateSurvivesANewMusicPanel() throws Exception {
        open();
        search("mare");
        click("music-track-2");
        click("music-repeat");
        click("music-track-options-1");
        // Option 0 on row 1 favorites Areia Fina, mare0000002.
        shadowOf(dialog()).clickOnItem(0);
        click("music-track-options-1");
        shadowOf(dialog()).clickOnItem(3);
        save(dialog(), "Mar");
        // The current track may have ended and the queue moved on meanwhile
        String playing = panel.queue.current().title;

        // A second open() builds a new panel, which must restore queue, repeat, favorites and
        // playlists.
        open();
        assertEquals(playing, text("music-now-playing"));
        // Repeat value 1 is the all-tracks mode set by the single repeat press above.
        assertEquals(1, panel.queue.repeat);
        assertEquals(4, panel.queue.items.size());
        assertTrue(panel.library.favorites.contains("mare0000002"));
        click("music-library");
        // Each playlist row is tagged with its key after the music-playlist- prefix.
        assertNotNull(activity.rootLayout.findViewWithTag("music-playlist-" + panel.library.playlists.keySet().iterator().next()));
        click("music-favorites");
        assertEquals("Areia Fina, Trio Maré", view("music-track-0").getContentDescription());
    }
}
