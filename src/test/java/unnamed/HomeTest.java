/*
 * Runs MainActivity's home carousel under Robolectric against a local HTTP stub: card titles and
 * counts, key and swipe navigation with wrap-around, the weather and clock line, the notice card,
 * a catalog refresh, the menu bar, and a drawn screenshot of the window. There are two launch
 * paths. launchSeeded fills the catalog with blank items and dispatches code 1 to reach home
 * directly, while launchHome reruns startupRoute so the panel config, notice and weather come from
 * the stub. Input is sent as key down/up pairs or touch down/up pairs, and each is followed by
 * idling the main looper so its effects show.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives real pixels, which the screenshot test reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class HomeTest {
    /**
     * Created by each launch helper and stopped after each test.
     */
    private HttpServer stub;

    @After
    public void stopStub() {
        stub.stop(0);
    }

    /** The start without a session (the login), then a seeded session and catalog, and home (code 1). */
    private MainActivity launchSeeded(int live, int movies) throws Exception {
        // The activity is launched before seeding, so it first starts without a session.
        stub = TestSession.startStub();
        MainActivity activity = TestSession.launch();
        AccountState repository = TestSession.seed(stub);
        // The seeded items are blank MediaItems; only their number feeds the card count labels.
        repository.catalog.put("live", items(live));
        repository.catalog.put("movie", items(movies));
        new MainActivityDispatcher(activity, 1).run();
        // Idling runs the work that code 1 posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * A seeded session's start on the stand-in, as startupRoute shows it: home, the account check
     * (its prepare brings the panel config) and the catalog refresh; a minute later the clock tick
     * shows what the config gives. The activation poll is held as running, since the stand-in panel
     * says this device is inactive, which ends any session (AccountTest).
     */
    private MainActivity launchHome() throws Exception {
        stub = TestSession.startStub();
        MainActivity activity = TestSession.launch();
        // Waits for the first activation poll to end before seeding, so the running flag set below
        // is not overwritten by that poll.
        TestSession.waitFor(() -> !activity.activationPollRunning);
        AccountState repository = TestSession.seed(stub);
        activity.activationPollRunning = true;
        // Reruns the start-up route, now with the seeded session.
        activity.startupRoute();
        assertEquals("home", activity.currentScreen);
        TestSession.waitFor(() -> !activity.accountCheckRunning && !repository.catalogRefreshing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        return activity;
    }

    @Test
    public void homeOpensWithTheCardsAndCountsOfTheCatalog() throws Exception {
        MainActivity activity = launchSeeded(3, 1);
        HomeCarousel home = activity.homeScreen;
        assertEquals("home", activity.currentScreen);
        assertTrue(home.attached && home.active);
        assertEquals(Arrays.asList("TV ao vivo", "Filmes", "Séries", "Futebol", "Destaques", "Música", "Buscar", "Minha lista", "Histórico", "Configurações"), titles(home));
        assertTrue(card(home, 0).isFocused());
        assertEquals("3 canais", card(home, 0).getCountLabel());
        assertEquals("1 filme", card(home, 1).getCountLabel());
        assertEquals("", card(home, 2).getCountLabel());
        // The info line joins the upper-cased title and count with "   |   ".
        assertEquals("TV AO VIVO   |   3 CANAIS", home.infoView.getText().toString());
        // Seeding 3 live items gives "3 canais", 1 movie gives the singular "1 filme", and series,
        // which were never seeded, get an empty label.
        assertEquals("TV ao vivo", home.nameView.getText().toString());
    }

    @Test
    public void keysAndSwipesCycleTheCardsAndWrap() throws Exception {
        MainActivity activity = launchSeeded(0, 0);
        HomeCarousel home = activity.homeScreen;
        // The last card's index, 9 for the ten seeded cards.
        int last = home.items.size() - 1;
        // UP from card 0 wraps to the last card, and DOWN from the last wraps back to 0.
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(last, home.selectedIndex);
        assertTrue(card(home, last).isFocused());
        assertEquals("Configurações", home.nameView.getText().toString());
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, home.selectedIndex);
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, home.selectedIndex);
        // An upward swipe selects the next card, a downward one the previous.
        swipe(card(home, 1), -200);
        assertEquals(2, home.selectedIndex);
        swipe(card(home, 2), 200);
        swipe(card(home, 1), 200);
        // Three downward swipes starting at card 2 step to 1, then 0, then wrap to the last card.
        swipe(card(home, 0), 200);
        assertEquals(last, home.selectedIndex);
    }

    @Test
    public void weatherTextAfterTheStandInAnswers() throws Exception {
        MainActivity activity = launchHome();
        // Polls until the weather line starts with the stub's temperature.
        TestSession.waitFor(() -> activity.homeScreen.weatherView.getText().toString().startsWith("23°C   |   "));
        // The clock follows home_timezone and clock12.
        String text = activity.homeScreen.weatherView.getText().toString();
        // The pattern checks temperature, a two-digit 24-hour clock, then further text.
        assertTrue(text, text.matches("23°C   \\|   \\d\\d:\\d\\d   \\|   .+"));
        TestSession.repository().prefs.edit().putBoolean("clock12", true).commit();
        // After clock12 is committed, running ScreenActionTask with code 8 on the home screen
        // rewrites the line, now allowing one-digit hours followed by a suffix.
        new ScreenActionTask(activity.homeScreen, 8).run();
        text = activity.homeScreen.weatherView.getText().toString();
        assertTrue(text, text.matches("23°C   \\|   \\d{1,2}:\\d\\d .+   \\|   .+"));
    }

    @Test
    public void okOnTheNoticeCardShowsThePanelsNotice() throws Exception {
        MainActivity activity = launchHome();
        HomeCarousel home = activity.homeScreen;
        // Under the stub's config, card 9 is titled Avisos, which differs from the seeded card
        // list.
        assertEquals("Avisos", card(home, 9).title);
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        // Two UP presses from the first card wrap to the last and step back once, which lands on
        // the notice card before DPAD_CENTER opens it.
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = new ArrayList<>();
        // Collects every TextView text in the dialog's view tree.
        collect(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Avisos"));
        assertTrue(texts.toString(), texts.contains("Manutenção programada no domingo às 3h."));
    }

    @Test
    public void refreshThenRelayout() throws Exception {
        MainActivity activity = launchSeeded(1, 0);
        AccountState repository = TestSession.repository();
        assertEquals("TV AO VIVO   |   1 CANAL", activity.homeScreen.infoView.getText().toString());
        // While a refresh runs, opening an item is refused.
        repository.catalogRefreshing = true;
        // With a refresh marked as running and an item set as current, code 99 is refused and a
        // toast appears.
        activity.currentItem = new MediaItem();
        new MainActivityDispatcher(activity, 99).run();
        assertEquals("Aguarde a atualização do catálogo e tente novamente.", ShadowToast.getTextOfLatestToast());
        // Code 20 runs on the repository's executor, off the main thread, and the wait ends once
        // the refresh flag clears and the new channel count shows.
        repository.executor.execute(new MainActivityDispatcher(activity, 20));
        TestSession.waitFor(() -> !repository.catalogRefreshing && activity.homeScreen.infoView.getText().toString().endsWith("6 CANAIS"));
        // The new counts of 6 channels, 4 movies and 2 series come from the stub's catalog and
        // replace the one seeded channel.
        assertEquals("4 filmes", card(activity.homeScreen, 1).getCountLabel());
        assertEquals("2 séries", card(activity.homeScreen, 2).getCountLabel());
    }

    @Test
    public void menuKeyOpensAndClosesTheMenuBarAndHomeCodeGoesHome() throws Exception {
        MainActivity activity = launchSeeded(0, 0);
        key(activity, KeyEvent.KEYCODE_MENU);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup bar = activity.rootLayout.findViewWithTag("menu-bar");
        assertTrue(bar.getChildAt(0) instanceof MenuIndicatorView);
        View live = bar.findViewWithTag("menu-live");
        assertTrue(live.isFocused());
        // The focused menu entry's background is a FocusDrawable with its focused field set.
        assertTrue(((FocusDrawable) live.getBackground()).focused);
        bar.findViewWithTag("menu-movie").requestFocus();
        assertTrue(bar.findViewWithTag("menu-movie").getBackground() instanceof FocusDrawable);
        // Moving focus to the movie entry moves the FocusDrawable with it, leaving live with a
        // different background.
        assertFalse(live.getBackground() instanceof FocusDrawable);
        key(activity, KeyEvent.KEYCODE_MENU);
        // A second MENU press removes the bar from the layout.
        assertEquals(null, activity.rootLayout.findViewWithTag("menu-bar"));
        HomeCarousel before = activity.homeScreen;
        // Code 3 rebuilds home, so a new attached HomeCarousel replaces the old one, which is
        // detached.
        new MainActivityDispatcher(activity, 3).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(before.attached);
        assertTrue(activity.homeScreen != before && activity.homeScreen.attached);
        assertEquals("home", activity.currentScreen);
    }

    @Test
    public void screenshotShowsCardsBackdropLogoWeatherAndClock() throws Exception {
        MainActivity activity = launchHome();
        // The application's logo cache, which the screenshot waits on.
        LogoCache logo = ((com.turboflix.tv.UltraApp) activity.getApplication()).logoCache;
        TestSession.waitFor(() -> logo.logoBitmap != null && activity.homeScreen.backdropView.baseImage.getDrawable() != null
                && activity.homeScreen.weatherView.getText().toString().contains("°C"));
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The drawn window is saved as a PNG under target/.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The logo's red from the stand-in's panel data shows in the header.
        LogoView logoView = activity.homeScreen.logoView;
        int[] at = new int[2];
        logoView.getLocationInWindow(at);
        // The logo's centre pixel in window coordinates, read from the drawn bitmap.
        assertEquals(0xFFE50914, bitmap.getPixel(at[0] + logoView.getWidth() / 2, at[1] + logoView.getHeight() / 2));
        // A new logo revision in a config kept after a garbage collection still reaches the cache.
        System.gc();
        // The changed config is written to prefs under panel_config; after idling, the cache key
        // ends with a newline and revision 2.
        activity.repository.config.put("logo_revision", 2);
        activity.repository.prefs.edit().putString("panel_config", activity.repository.config.toString()).apply();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logo.logoKey.endsWith("\n2"));
    }

    /**
     * Blank items, since the home tests use only their count.
     */
    private static List<MediaItem> items(int count) {
        List<MediaItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new MediaItem());
        }
        return items;
    }

    private static MaxCardView card(HomeCarousel home, int index) {
        // home.items holds Objects, so each card is cast to MaxCardView.
        return (MaxCardView) home.items.get(index);
    }

    private static List<String> titles(HomeCarousel home) {
        List<String> titles = new ArrayList<>();
        for (Object card : home.items) {
            titles.add(((MaxCardView) card).title);
        }
        return titles;
    }

    private static void key(MainActivity activity, int code) {
        // Sends a full press, down then up, and idles the looper so any posted focus or screen
        // change is applied.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void swipe(View card, float dy) {
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // The touch goes down at y=300 and comes up 50 ms later at 300 + dy, so a negative dy is
        // an upward swipe.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<String> texts) {
        // Walks the whole tree recursively and records each TextView's text in tree order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
