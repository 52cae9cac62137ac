/*
 * Robolectric tests of the search screen at a 1280 by 720 landscape size, with native graphics so
 * a real screenshot can be drawn. start() seeds the session, waits for the startup catalog refresh
 * to finish, then replaces the catalog and categories with three movies and one series across
 * three categories, so every result list is known. open() reaches the screen through the home card
 * and returns the activity's searchField; press() clicks a tagged view, and settle() waits until
 * the count view leaves its loading text before idling the looper, since results are computed off
 * the main thread. shown() reads the title of each result row currently laid out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The search screen, opened from the start with a seeded session and a seeded catalog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SearchTest {
    private HttpServer stub;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        stub = TestSession.startActivatedStub();
        TestSession.seed(stub);
        activity = TestSession.launch();
        AccountState repository = TestSession.repository();
        // The seeded catalog replaces what a startup refresh brings.
        TestSession.waitFor(() -> !repository.catalogRefreshing);
        // Movies 1 and 2 sit in category 10 and movie 3 in category 11, so genre names can be
        // matched against queries.
        repository.catalog.put("movie", new ArrayList<>(Arrays.asList(item("1", "movie", "Matrix (1999)", "10"), item("2", "movie", "Mad Max (2015)", "10"), item("3", "movie", "Amor (2012)", "11"))));
        repository.catalog.put("series", new ArrayList<>(Arrays.asList(item("7", "series", "Dark (2017)", "20"))));
        repository.categories.put("movie", new ArrayList<>(Arrays.asList(category("movie", "10", "Ação"), category("movie", "11", "Terror"))));
        // Dark's only category is Mistério, the genre match that keeps it in the "m" results.
        repository.categories.put("series", new ArrayList<>(Arrays.asList(category("series", "20", "Mistério"))));
    }

    @After
    public void stop() {
        stub.stop(0);
    }

    @Test
    public void typingOnTheKeypadNarrowsTheResults() throws Exception {
        MediaDispatcher search = open();
        // With no query the heading is the recommendation text and the list is ordered 2017, 2015,
        // 2012, 1999.
        assertEquals("Recomendado para você", search.headingView.getText().toString());
        // The titles nearest this year come first.
        assertEquals(Arrays.asList("Dark (2017)", "Mad Max (2015)", "Amor (2012)", "Matrix (1999)"), shown(search));
        press("key-m");
        // "m" is in three titles and in the genre of Dark (Mistério).
        assertEquals(Arrays.asList("Matrix (1999)", "Mad Max (2015)", "Amor (2012)", "Dark (2017)"), shown(search));
        press("key-a");
        // "ma" drops Amor and Dark, leaving the two titles that contain it.
        assertEquals(Arrays.asList("Matrix (1999)", "Mad Max (2015)"), shown(search));
        press("key-t");
        // Each keypad press appends its letter to the query field.
        assertEquals("mat", search.queryField.getText().toString());
        assertEquals("Resultados para “mat”", search.headingView.getText().toString());
        assertEquals(Arrays.asList("Matrix (1999)"), shown(search));
        // D-pad: right along a row, down from the bottom row to the control under it, right off the keys to the results.
        key(search.keyViews.get(0), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(search.keyViews.get(1).isFocused());
        // Key 31 is on the bottom row; down from it reaches control button 1.
        key(search.keyViews.get(31), KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(search.controlButtons.get(1).isFocused());
        // From key 5, right leaves the keypad for the first result.
        key(search.keyViews.get(5), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(search.results.getChildAt(0).isFocused());
        // Written to a relative path, so a missing target directory makes FileOutputStream throw.
        screenshot("target/search-dpad.png");
        // Choosing the result opens it and keeps the query among the recent searches.
        search.results.getChildAt(0).performClick();
        idle();
        assertEquals("Matrix (1999)", ((MediaItem) activity.currentItem).title);
        // Recents are stored as a JSON array string under vod_search_recents.
        assertEquals("[\"mat\"]", TestSession.repository().prefs.getString("vod_search_recents", ""));
    }

    @Test
    public void anUnmatchedQueryShowsTheEmptyText() throws Exception {
        MediaDispatcher search = open();
        // Set directly, skipping the keypad, so the text change alone starts the search.
        search.queryField.setText("xyz");
        settle(search);
        assertEquals(Arrays.asList(), shown(search));
        assertEquals("Nenhum título encontrado.", search.countView.getText().toString());
        assertEquals(View.VISIBLE, search.countView.getVisibility());
    }

    @Test
    public void recentsComeBackWhenTheScreenOpensAgain() throws Exception {
        // An unreadable recents value must not break the screen; it opens with the four
        // recommended titles.
        TestSession.repository().prefs.edit().putString("vod_search_recents", "not json").apply();
        MediaDispatcher search = open();
        assertEquals(4, shown(search).size());
        search.queryField.setText("dark");
        settle(search);
        // The editor action submits the query, which is what records it as a recent search.
        search.queryField.onEditorAction(0);
        assertEquals("[\"dark\"]", TestSession.repository().prefs.getString("vod_search_recents", ""));
        activity.onBackPressed();
        search = open();
        // On reopening, the recent query is the first row shown.
        assertEquals("dark", shown(search).get(0));
        // Choosing the recent search types it again.
        search.results.getChildAt(0).performClick();
        settle(search);
        assertEquals("dark", search.queryField.getText().toString());
        assertEquals(Arrays.asList("Dark (2017)"), shown(search));
    }

    @Test
    public void spaceBackspaceAndVoiceKeysEditTheQuery() throws Exception {
        MediaDispatcher search = open();
        press("key-m");
        press("key-a");
        // Control 2 deletes the last character ("ma" to "m") and control 1 adds a space.
        press("search-control-2");
        assertEquals("m", search.queryField.getText().toString());
        press("search-control-1");
        assertEquals("m ", search.queryField.getText().toString());
        // Control 0 starts speech recognition for a result, answered below with a spoken "mad
        // max".
        press("search-control-0");
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("mad max")));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, spoken);
        settle(search);
        assertEquals("mad max", search.queryField.getText().toString());
        assertEquals(Arrays.asList("Mad Max (2015)"), shown(search));
    }

    @Test
    public void staleResultsAreDroppedAndFocusStaysOnAClampedPosition() throws Exception {
        MediaDispatcher search = open();
        List<Object> before = new ArrayList<>(search.search.results);
        // A token one below the current one is stale, so its empty list must not replace the
        // results.
        new MainTaskRunnable(search.search, search.search.requestToken - 1, new ArrayList<>(), 0).run();
        assertEquals(before, search.search.results);
        // Focus goes to row 3 before the list shrinks.
        search.results.getChildAt(3).requestFocusFromTouch();
        // With the current token and two results, the focused position is clamped from 3 to 1, the
        // last row.
        new MainTaskRunnable(search.search, search.search.requestToken, new ArrayList<>(before.subList(0, 2)), 0).run();
        idle();
        assertTrue(search.results.getChildAt(1).isFocused());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-mdpi")
    public void theCompactLayoutShowsItsBackButtonAndThreeColumns() throws Exception {
        MediaDispatcher search = open();
        // The compact portrait layout builds no keypad, shows its back button and uses three
        // result columns.
        assertTrue(search.keyViews.isEmpty());
        assertEquals(3, ((GridLayoutManager) search.results.getLayoutManager()).getSpanCount());
        assertTrue(search.backButton.isShown());
        search.queryField.setText("amor");
        settle(search);
        assertEquals(Arrays.asList("Amor (2012)"), shown(search));
    }

    @Test
    public void closingASearchDialogRestoresTheTopBar() {
        CategoryBrowser browser = new CategoryBrowser(activity, "movie");
        browser.show();
        // The search dialog takes the top bar's place.
        activity.contentLayout.removeViewAt(0);
        ScreenHolder holder = new ScreenHolder(new Button(activity), browser);
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity, "Buscar");
        Label label = new Label();
        label.title = "Filmes";
        // Clicked with a null view; the handler must close the dialog and put back a bar titled
        // with the label's title.
        new ClickHandler(holder, new SearchQueryField(activity), dialog, label, 0).onClick(null);
        assertFalse(dialog.dialog.isShowing());
        LinearLayout bar = (LinearLayout) activity.contentLayout.getChildAt(0);
        // The restored bar holds the title text in its second child, and contentLayout is back to
        // two children.
        assertEquals("Filmes", ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals(2, activity.contentLayout.getChildCount());
    }

    private static MediaItem item(String id, String type, String title, String category) {
        MediaItem item = new MediaItem();
        item.id = id;
        item.type = type;
        item.title = title;
        // Each test item belongs to exactly one category id.
        item.categories = Set.of(category);
        return item;
    }

    private static CategoryEntry category(String type, String id, String name) {
        CategoryEntry entry = new CategoryEntry();
        entry.type = type;
        entry.id = id;
        entry.name = name;
        return entry;
    }

    /** Home's Buscar card (ScreenActionTask 6, MainActivityDispatcher 5) opens the screen. */
    private MediaDispatcher open() throws Exception {
        assertEquals("home", activity.currentScreen);
        // Every home card titled Buscar is clicked; the screen must then be search.
        for (Object card : activity.homeScreen.items) {
            if (((MaxCardView) card).title.equals("Buscar")) {
                ((MaxCardView) card).performClick();
            }
        }
        assertEquals("search", activity.currentScreen);
        settle(activity.searchField);
        return activity.searchField;
    }

    /** Waits for the results of the last request (made on the repository's executor), then lays them out. */
    private static void settle(MediaDispatcher search) throws InterruptedException {
        // Results arrive from another thread, so this polls until the count text leaves the
        // loading text, then idles so rows are laid out.
        TestSession.waitFor(() -> !search.countView.getText().toString().equals("Buscando…"));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void press(String tag) throws InterruptedException {
        // Each press is settled before returning, so the next assert sees that press's results.
        activity.rootLayout.findViewWithTag(tag).performClick();
        settle(activity.searchField);
    }

    /** A D-pad press on the view, with the window out of touch mode as on a remote. */
    private static void key(View view, int keyCode) {
        // Requesting focus from touch takes the window out of touch mode, so the key moves focus
        // as a remote would.
        view.requestFocusFromTouch();
        // Only the down event is sent, which is enough for focus to move.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle();
    }

    private static List<String> shown(MediaDispatcher search) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < search.results.getChildCount(); i++) {
            // Child 1 of each row holds the title; only rows currently laid out are counted.
            titles.add(((TextView) ((ViewGroup) search.results.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    private void screenshot(String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
