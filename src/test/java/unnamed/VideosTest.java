package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    private HttpServer stub;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        stub = TestSession.startStub();
        activity = TestSession.launch();
        // The panel config, as the account check's prepare loads it, names the videos page.
        TestSession.seed(stub).prepare();
        // Home is shown directly rather than through startup routing.
        activity.showHome();
    }

    @After
    public void stop() {
        stub.stop(0);
    }

    /** MENU on home opens the menu bar; its videos cell opens the panel's videos page in the sandboxed WebView. */
    private WebView openVideos() {
        // Only a MENU key-down is dispatched, and that is enough to open the bar.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ViewGroup bar = activity.rootLayout.findViewWithTag("menu-bar");
        bar.findViewWithTag("menu-videos").performClick();
        // Idling runs the work posted by the click, so the page is attached and loading has begun.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.rootLayout.findViewWithTag("videos-page");
    }

    @Test
    public void videosCellShowsThePanelsVideosPageAndBackGoesHome() {
        WebView page = openVideos();
        assertEquals("videos", activity.currentScreen);
        assertNull(activity.rootLayout.findViewWithTag("menu-bar"));
        assertEquals(TestSession.address(stub) + "/videos/", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getWebViewClient() instanceof SafeWebViewClient);
        assertTrue(activity.videosPlayer.shown);
        activity.onBackPressed();
        assertEquals("home", activity.currentScreen);
        assertFalse(activity.videosPlayer.shown);
        // Going back must destroy the WebView as well as hide the player.
        assertTrue(shadowOf(page).wasDestroyCalled());
    }

    @Test
    public void rendererCrashClosesThePageAndTheAppGoesOn() {
        WebView page = openVideos();
        // The token is read while the page is shown, so the runnable built with it belongs to that
        // showing.
        int token = activity.videosPlayer.requestToken;
        df1 flags = new df1();
        flags.h = true;
        MainTaskRunnable stale = new MainTaskRunnable(activity.videosPlayer, token, flags, 14);
        // A true return from onRenderProcessGone tells Android the crash is handled, so the app
        // process is not killed. The null detail argument is accepted here.
        assertTrue(shadowOf(page).getWebViewClient().onRenderProcessGone(page, null));
        assertEquals("home", activity.currentScreen);
        // The crashed page is detached from the layout as well as destroyed.
        assertNull(page.getParent());
        assertTrue(shadowOf(page).wasDestroyCalled());
        // A task posted while the page was shown is dropped once it has gone.
        stale.run();
        assertTrue(flags.h);
    }
}
