package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private HttpServer stub;

    @Before
    public void startStub() throws Exception {
        stub = TestSession.startStub();
    }

    @After
    public void stopStub() {
        // stop(0) closes the server at once, without waiting for exchanges that are still open.
        stub.stop(0);
    }

    @Test
    public void launchPlaysTheIntroUntilItsTimeoutThenShowsLogin() {
        // setup() drives the activity through create, start and resume, so the intro view exists
        // before any looper time passes.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.rootLayout.findViewWithTag("opening-video"));
        // A stalled clip: only the intro's timeout (15 s for the bundled clip) ends it.
        activity.intro.player.pause();
        // idleFor moves the paused main looper's clock forward and runs only the tasks due by
        // then. At 14 s the 15 s timeout has not fired, so no screen is chosen yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertNull(activity.currentScreen);
        // Two more seconds bring the clock to 16 s, past the timeout. A screenVersion of 1 shows
        // that login was routed exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(activity.rootLayout.findViewWithTag("opening-video"));
        assertEquals("login", activity.currentScreen);
        assertEquals(1, activity.screenVersion);
        assertNotNull(activity.rootLayout.findViewWithTag("login-server"));
        assertNotNull(activity.rootLayout.findViewWithTag("login-enter"));
    }

    @Test
    public void anIntroEndingWhileStoppedRoutesOnceOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is stopped before the intro ends. The 16 s idle passes the timeout while
        // stopped, yet currentScreen must stay null.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertNull(controller.get().currentScreen);
        // Routing runs on return. screenVersion 1 proves that the timeout missed while stopped did
        // not route a second time.
        controller.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("login", controller.get().currentScreen);
        assertEquals(1, controller.get().screenVersion);
    }

    @Test
    public void loginWithAnExpiredAccountShowsTheProvidersRefusal() throws Exception {
        // launch idles 16 s, past the intro, so the login form is on screen.
        MainActivity activity = TestSession.launch();
        press(activity, "login-enter", TestSession.address(stub), "cliente", "senha123");
        // Login runs off the main thread and posts back, so waitFor keeps idling the main looper
        // until loading clears, failing after 10 s.
        TestSession.waitFor(() -> !activity.loading);
        assertEquals("account", activity.currentScreen);
        assertEquals("Assinatura vencida. Entre em contato com o suporte.", text(activity.rootLayout, "account-error"));
        // The refusal must not leave the repository marked as logged in.
        assertFalse(TestSession.repository().loggedIn);
    }

    @Test
    public void wrongPasswordShowsTheLoginDialogAndLeavesTheFormUsable() throws Exception {
        MainActivity activity = TestSession.launch();
        // The trailing slash is accepted, because normalizeServerUrl strips trailing slashes.
        press(activity, "login-enter", TestSession.address(stub) + "/", "cliente", "errada");
        // Right after the click, before the looper runs, the request is in flight: loading is true
        // and the fields are disabled.
        assertTrue(activity.loading);
        assertFalse(activity.rootLayout.findViewWithTag("login-password").isEnabled());
        TestSession.waitFor(() -> !activity.loading);
        View dialog = dialogContent("login-error-dialog");
        assertTrue(TestSession.texts(dialog).contains("Não foi possível entrar"));
        assertTrue(TestSession.texts(dialog).contains("Usuário ou senha inválidos."));
        assertEquals("login", activity.currentScreen);
        assertTrue(activity.rootLayout.findViewWithTag("login-password").isEnabled());
        assertTrue(activity.rootLayout.findViewWithTag("login-enter").isEnabled());
        // No LoginOverlay may be left among rootLayout's direct children once the request has
        // failed.
        assertFalse(hasOverlay(activity));
    }

    @Test
    public void refusedTrialShowsTheTrialDialog() throws Exception {
        MainActivity activity = TestSession.launch();
        // No panel address set: the request fails with that message.
        press(activity, "login-trial", "", "", "");
        TestSession.waitFor(() -> !activity.loading);
        assertTrue(TestSession.texts(dialogContent("trial-error-dialog")).contains("Endereço do painel não configurado."));
        ShadowDialog.getLatestDialog().dismiss();

        TestSession.usePanel(stub);
        press(activity, "login-trial", "", "", "");
        TestSession.waitFor(() -> !activity.loading);
        String dialog = TestSession.texts(dialogContent("trial-error-dialog"));
        assertTrue(dialog.contains("Teste grátis indisponível"));
        assertTrue(dialog.contains("Teste grátis indisponível para este aparelho."));
        // Besides the dialog, the form's own message line shows a shorter summary.
        assertEquals("Não foi possível concluir o teste grátis.", text(activity.rootLayout, "login-message"));
        assertTrue(activity.rootLayout.findViewWithTag("login-trial").isEnabled());
        assertFalse(hasOverlay(activity));
    }

    @Test
    public void serverAddressRules() throws Exception {
        MainActivity activity = TestSession.launch();
        // An ftp address is rejected before any request starts, so loading never turns true.
        press(activity, "login-enter", "ftp://example.com", "cliente", "senha123");
        assertEquals("Endereço do servidor inválido.", text(activity.rootLayout, "login-message"));
        assertFalse(activity.loading);

        // The scheme and host are lowercased, whitespace and trailing slashes are trimmed, and a
        // non-default port and the path are kept.
        assertEquals("http://example.com:8080/api", ProviderUtils.normalizeServerUrl(" HTTP://Example.COM:8080/api// "));
        // The default ports, 443 for https and 80 for http, are dropped from the result.
        assertEquals("https://example.com", ProviderUtils.normalizeServerUrl("https://example.com:443/"));
        assertEquals("http://example.com", ProviderUtils.normalizeServerUrl("http://example.com:80"));
        // The cases are no scheme, user info, a query, a fragment and an empty host. Each must
        // throw IllegalArgumentException with the same message. Reaching the AssertionError fails
        // the test, because only IllegalArgumentException is caught.
        for (String bad : new String[] {"example.com", "http://user:pw@example.com", "http://example.com/?a=1", "http://example.com/#x", "http://"}) {
            try {
                ProviderUtils.normalizeServerUrl(bad);
                throw new AssertionError(bad);
            } catch (IllegalArgumentException expected) {
                assertEquals("Endereço do servidor inválido.", expected.getMessage());
            }
        }
    }

    /**
     * All three fields are set, even to empty strings, so text from an earlier press does not
     * carry over.
     */
    private static void press(MainActivity activity, String button, String server, String user, String password) {
        ((EditText) activity.rootLayout.findViewWithTag("login-server")).setText(server);
        ((EditText) activity.rootLayout.findViewWithTag("login-username")).setText(user);
        ((EditText) activity.rootLayout.findViewWithTag("login-password")).setText(password);
        activity.rootLayout.findViewWithTag(button).performClick();
    }

    /**
     * Only direct children of rootLayout are checked, not deeper descendants.
     */
    private static boolean hasOverlay(MainActivity activity) {
        for (int i = 0; i < activity.rootLayout.getChildCount(); i++) {
            if (activity.rootLayout.getChildAt(i) instanceof LoginOverlay) {
                return true;
            }
        }
        return false;
    }

    private static View dialogContent(String tag) {
        // The dialog must be showing, and the tag is searched under its window's decor view. The
        // tag becomes the assertion message when nothing is found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView().findViewWithTag(tag);
        assertNotNull(tag, content);
        return content;
    }

    private static String text(View root, String tag) {
        // A tag that is not found gives a NullPointerException here rather than an assertion
        // failure.
        return ((TextView) root.findViewWithTag(tag)).getText().toString();
    }
}
