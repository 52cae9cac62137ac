/*
 * Drives MainActivity under Robolectric against a local HTTP stub to cover the history screen, its
 * filters, clearing it, resuming playback from it, long-press actions on entries and the
 * favourites page. Each test starts from an activated session whose start-up work has finished,
 * then seeds history, favourites and prefs directly through AccountState. It clicks views found by
 * tag or by visible label and reads the texts of the first RecyclerView in the content layout.
 * Asynchronous steps are awaited with TestSession.waitFor or by idling the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The qualifiers give a 960×540dp landscape television configuration, so the activity lays out as
 * it would on a TV.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class HistoryTest {
    /**
     * Started before each test and stopped after it.
     */
    private HttpServer stub;
    private MainActivity activity;
    /**
     * The repository seeded from the stub, through which tests write history, favourites and
     * prefs.
     */
    private AccountState repository;

    @Before
    public void start() throws Exception {
        // The stub is started and seeded before launch, so the activity starts with an activated
        // session.
        stub = TestSession.startActivatedStub();
        repository = TestSession.seed(stub);
        activity = TestSession.launch();
        // The start's activation poll, account check and catalog refresh have ended.
        TestSession.waitFor(() -> !activity.activationPollRunning && !activity.accountCheckRunning && !repository.catalogRefreshing);
        assertEquals("home", activity.currentScreen);
    }

    @After
    public void stopStub() {
        // stop(0) shuts the server without waiting for open exchanges, which frees it before the
        // next test starts its own.
        stub.stop(0);
    }

    @Test
    public void historyShowsPlayedItemsAndEachFilterNarrowsThem() throws Exception {
        // Progress is position over duration: 9600/10000 shows Assistido, 4000/10000 shows 40%,
        // 1000/20000 shows 5%, and the live channel, with duration -1, gets an empty progress
        // line.
        repository.history.record(item("movie", 201, "O Caminho de Volta (2019)", "10"), 9600L, 10000L);
        repository.history.record(item("movie", 202, "Noite no Porto", "11"), 3000L, 10000L);
        MediaItem episode = item("movie", 3011, "Cidade Alta · Piloto", "20");
        episode.type = "episode";
        repository.history.record(episode, 1000L, 20000L);
        repository.history.record(item("live", 101, "Canal Notícias", "1"), 5000L, -1L);
        // Played again: it moves to the front with its new position.
        repository.history.record(item("movie", 202, "Noite no Porto", "11"), 4000L, 10000L);

        card("Histórico");
        assertEquals("history", activity.currentScreen);
        // Newest first: the replayed movie, then the live channel, then the episode, then the
        // first movie recorded.
        assertEquals("Noite no Porto\n40%\nCanal Notícias\n\nCidade Alta · Piloto\n5%\nO Caminho de Volta (2019)\nAssistido\n", gridTexts());

        button("CONTINUAR ASSISTINDO").performClick();
        // Only the partly watched entries remain, so the live channel and the movie marked
        // Assistido drop out.
        assertEquals("Noite no Porto\n40%\nCidade Alta · Piloto\n5%\n", gridTexts());
        button("FILMES").performClick();
        // The episode's item was built as a movie but its type was changed to episode, so only the
        // two real movies are listed.
        assertEquals("Noite no Porto\n40%\nO Caminho de Volta (2019)\nAssistido\n", gridTexts());
        button("SÉRIES").performClick();
        // SÉRIES lists only the entry whose type is episode.
        assertEquals("Cidade Alta · Piloto\n5%\n", gridTexts());

        // Hidden categories are left out of the history too.
        repository.prefs.edit().putStringSet("hidden_movie", Set.of("11")).apply();
        // The filter is clicked again so the grid is rebuilt with category 11 hidden, which
        // removes Noite no Porto.
        button("FILMES").performClick();
        assertEquals("O Caminho de Volta (2019)\nAssistido\n", gridTexts());
    }

    @Test
    public void clearEmptiesTheHistory() throws Exception {
        repository.history.record(item("movie", 201, "O Caminho de Volta (2019)", "10"), 3000L, 10000L);
        card("Histórico");
        assertEquals("O Caminho de Volta (2019)\n30%\n", gridTexts());
        button("Limpar histórico").performClick();
        // The clear button removes the entry at once.
        assertEquals("", gridTexts());
        activity.onBackPressed();
        assertEquals("home", activity.currentScreen);
        card("Histórico");
        // The grid is still empty after going home and reopening history, so the clear was kept
        // and not only shown.
        assertEquals("", gridTexts());
    }

    @Test
    public void aPlayedItemIsRecordedAndItsEntryPlaysOnFromWhereItStopped() throws Exception {
        repository.history.record(item("movie", 202, "Noite no Porto", "11"), 4000L, 10000L);
        card("Filmes");
        tap("item-201");
        tap("details-play");
        // Waits until the player screen and its ExoPlayer both exist before leaving the player.
        TestSession.waitFor(() -> activity.videoPlayer != null && activity.videoPlayer.player != null);
        // Leaving the player records where it stopped.
        new MainActivityDispatcher(activity, 1).run();
        card("Histórico");
        // Movie 201 was just played, so it is listed ahead of movie 202, which was recorded
        // earlier.
        assertTrue(gridTexts().startsWith("O Caminho de Volta (2019)\n"));

        // The history entry for 202 reopens the player at the 4000 ms saved before.
        tap("history-movie-202");
        assertEquals("player", activity.currentScreen);
        assertEquals("202", activity.videoPlayer.item.id);
        assertEquals(4000L, activity.videoPlayer.resumePositionMs);
        // Releases the ExoPlayer so it does not carry over into later tests.
        activity.videoPlayer.release();
    }

    @Test
    public void playbackRecordsTheCurrentItemOfTheCurrentPlayOnly() throws Exception {
        VideoPlayerScreen screen = new VideoPlayerScreen();
        screen.activity = activity;
        screen.player = new ExoPlayer.Builder(activity).build();
        screen.playToken = 2;
        screen.item = item("movie", 201, "O Caminho de Volta (2019)", "10");
        // This listener's token 1 differs from the screen's playToken 2, so nothing is recorded.
        new PlaybackListener(screen, 1).onIsPlayingChanged(true);
        assertTrue(activity.getVisibleItems().isEmpty());
        new PlaybackListener(screen, 2).onIsPlayingChanged(true);
        JSONObject entry = (JSONObject) activity.getVisibleItems().get(0);
        assertEquals("201", entry.getString("id"));
        // With the matching token the item is recorded at position 0, because the new player has
        // not advanced.
        assertEquals(0L, entry.getLong("position"));
        screen.player.release();
    }

    @Test
    public void longPressTogglesTheFavouriteOrRemovesTheEntry() throws Exception {
        MediaItem movie = item("movie", 201, "O Caminho de Volta (2019)", "10");
        repository.history.record(movie, 3000L, 10000L);
        card("Histórico");
        // Called only to idle the looper and lay out the grid, so the tagged entry view exists.
        gridTexts();
        View entry = activity.rootLayout.findViewWithTag("history-movie-201");
        // performLongClick returning true shows that a long-click handler took the event and
        // opened the dialog.
        assertTrue(entry.performLongClick());
        dialogButton("Adicionar à Minha lista").performClick();
        assertEquals("Adicionado aos favoritos", ShadowToast.getTextOfLatestToast());
        assertTrue(repository.favorites.contains(movie, "movie"));

        entry.performLongClick();
        dialogButton("Remover do histórico").performClick();
        assertEquals("", gridTexts());
        // Removal takes the entry out of both the grid and the stored items.
        assertTrue(activity.getVisibleItems().isEmpty());
    }

    @Test
    public void minhaListaShowsTheFavouritesByKind() throws Exception {
        // Added in the order series, movie, live, movie; category 11 is then hidden, which hides
        // movie 202.
        repository.favorites.toggle(item("series", 301, "Cidade Alta", "20"), "series");
        repository.favorites.toggle(item("movie", 201, "O Caminho de Volta (2019)", "10"), "movie");
        repository.favorites.toggle(item("live", 101, "Canal Notícias", "1"), "live");
        repository.favorites.toggle(item("movie", 202, "Noite no Porto", "11"), "movie");
        repository.prefs.edit().putStringSet("hidden_movie", Set.of("11")).apply();
        card("Minha lista");
        assertEquals("favorites", activity.currentScreen);
        waitForGrid(3);
        // By kind, then as added; the hidden category's movie is left out.
        assertEquals("Canal Notícias\nO Caminho de Volta (2019)\nCidade Alta\n", gridTexts());
        // The empty message is hidden once the grid has items.
        assertEquals(View.GONE, activity.rootLayout.findViewWithTag("favorites-empty").getVisibility());

        // The kind tab tagged 2 narrows the list to the one visible movie.
        activity.rootLayout.findViewWithTag("favorites-kind-2").performClick();
        waitForGrid(1);
        assertEquals("O Caminho de Volta (2019)\n", gridTexts());
        activity.rootLayout.findViewWithTag("favorite-movie-201").performClick();
        assertEquals("details", activity.currentScreen);
    }

    @Test
    public void minhaListaSaysSoWhenEmpty() throws Exception {
        card("Minha lista");
        waitForGrid(0);
        TextView empty = activity.rootLayout.findViewWithTag("favorites-empty");
        assertEquals("Adicione seus títulos favoritos à Minha lista.", empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        activity.onBackPressed();
        assertEquals("home", activity.currentScreen);
    }

    @Test
    public void aStaleFavoritesLoadChangesNothing() throws Exception {
        FavoritesPage page = new FavoritesPage(activity);
        page.show();
        waitForGrid(0);
        ArrayList<FavoriteItem> stale = new ArrayList<>();
        stale.add(new FavoriteItem("movie", new JSONObject().put("stream_id", 201).put("name", "O Caminho de Volta (2019)")));
        // The result carries a token one below the page's current request, so it counts as stale
        // and must leave the empty message and the empty grid unchanged.
        new MainTaskRunnable(page, page.requestToken - 1, stale, 3).run();
        assertEquals(View.VISIBLE, page.emptyText.getVisibility());
        assertEquals(0, ((RecyclerView) page.grid).getAdapter().getItemCount());
    }

    /**
     * Builds a MediaItem through the repository from JSON: series use series_id, every other type
     * uses stream_id, and all get an mp4 container extension.
     */
    private MediaItem item(String type, int id, String name, String category) throws Exception {
        return repository.item(type, new JSONObject().put(type.equals("series") ? "series_id" : "stream_id", id)
                .put("name", name).put("category_id", category).put("container_extension", "mp4"));
    }

    /**
     * The grid is looked up again on each poll, so a grid built after the wait began is still
     * found; the wait ends only when the count matches exactly.
     */
    private void waitForGrid(int count) throws InterruptedException {
        TestSession.waitFor(() -> findGrid(activity.contentLayout).getAdapter() != null
                && findGrid(activity.contentLayout).getAdapter().getItemCount() == count);
    }

    private void tap(String tag) throws InterruptedException {
        // Each poll idles the main looper for 50 ms, so posted work can add the tagged view before
        // it is clicked.
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return activity.rootLayout.findViewWithTag(tag) != null;
        });
        activity.rootLayout.findViewWithTag(tag).performClick();
    }

    /** Chooses the home card. */
    private void card(String title) {
        activity.rootLayout.findViewWithTag("max-card-" + title).performClick();
    }

    private View button(String label) {
        // Only touchable views under the root layout are searched, matched on their full text; if
        // none matches, the test fails with the label as the message.
        for (View view : activity.rootLayout.getTouchables()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
                return view;
            }
        }
        throw new AssertionError(label);
    }

    private static View dialogButton(String label) {
        // The latest dialog must exist and be showing before its buttons are searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        for (View view : dialog.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
                return view;
            }
        }
        throw new AssertionError(label);
    }

    /** The texts of the screen's grid, one a line, after a layout pass. */
    private String gridTexts() {
        // The 50 ms idle lets pending layout and adapter updates run before children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView grid = findGrid(activity.contentLayout);
        assertNotNull(grid);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // getChildCount counts only the rows the RecyclerView has laid out, not every adapter
            // item, and each row must be a TextView.
            out.append(((TextView) grid.getChildAt(i)).getText()).append("\n");
        }
        return out.toString();
    }

    private static RecyclerView findGrid(ViewGroup group) {
        // Depth-first; returns the first RecyclerView found, and a subtree that contains one is
        // searched again to return it.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup && findGrid((ViewGroup) child) != null) {
                return findGrid((ViewGroup) child);
            }
        }
        return null;
    }
}
