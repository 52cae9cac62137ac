/*
 * Robolectric tests of how MainActivity routes on the account's state. Each test gets a fresh
 * local HTTP stub from TestSession; most seed a session, launch the activity, wait on its poll and
 * check flags, then check which screen it settles on and the message shown by tag. Activation
 * answers are fed in by running MainTaskRunnable kind 9 on the test thread, and the account check
 * by running ActivityTask kind 0 on the repository's executor. The last tests check
 * SessionSnapshot restore and ProviderUtils.getAccountStatusError's table of statuses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Expected both on the login screen and as the account error; getAccountStatusError also
     * returns it for an Expired status or a reached exp_date.
     */
    private static final String EXPIRED = "Assinatura vencida. Entre em contato com o suporte.";
    private HttpServer stub;

    @Before
    public void startStub() throws Exception {
        // A new stub per test, so a test that swaps it for the activated one leaves the others
        // untouched.
        stub = TestSession.startStub();
    }

    @After
    public void stopStub() {
        // Zero delay frees the port at once for the next test's stub.
        stub.stop(0);
    }

    @Test
    public void seededSessionWithPassedExpDateGoesBackToLogin() throws Exception {
        // exp_date is in epoch seconds, stored as a string: here one minute in the past.
        TestSession.seed(stub).account.put("exp_date", String.valueOf(now() - 60L));
        MainActivity activity = TestSession.launch();
        // A seeded but expired session routes to login rather than home, and logs the session out.
        assertEquals("login", activity.currentScreen);
        assertEquals(EXPIRED, text(activity, "login-message"));
        assertFalse(TestSession.repository().loggedIn);
    }

    @Test
    public void accountCheckRoutesAgainWhenExpDatePasses() throws Exception {
        MainActivity activity = TestSession.launch();
        // Lets the startup activation poll finish first so it cannot change the screen while the
        // check runs.
        TestSession.waitFor(() -> !activity.activationPollRunning);
        AccountState repository = TestSession.seed(stub);
        // Captured so the check can be told which screen it belongs to; a successful reroute bumps
        // it by exactly one.
        int version = activity.screenVersion;
        // The check as checkAccount starts it; the session expires while it runs.
        activity.accountCheckRunning = true;
        repository.account.put("exp_date", String.valueOf(now() - 1L));
        // ActivityTask kind 0 is the account check, run on the same executor the app uses.
        repository.executor.execute(new ActivityTask(activity, version, 0));
        TestSession.waitFor(() -> !activity.accountCheckRunning);
        // The check still loaded the panel config from the stub before it found the session
        // expired.
        assertEquals("São Paulo", repository.config.optString("weather_city"));
        assertEquals(version + 1, activity.screenVersion);
        assertEquals("login", activity.currentScreen);
        assertEquals(EXPIRED, text(activity, "login-message"));
    }

    @Test
    public void inactiveDeviceShowsAccountDisabledWithTheWayBackToLogin() throws Exception {
        TestSession.seed(stub);
        // The start with a session routes home; the poll asks the stand-in panel, which says inactive.
        MainActivity activity = TestSession.launch();
        TestSession.waitFor(() -> !activity.activationPollRunning && !activity.accountCheckRunning);
        // An answer that home's rebuild (the panel's notice arriving) made stale is asked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TestSession.waitFor(() -> "account".equals(activity.currentScreen) && !activity.activationPollRunning && !activity.accountCheckRunning);
        assertEquals("Conta desativada. Fale com o suporte.", text(activity, "account-error"));
        // The back button is found by position: the first child of contentLayout's second child.
        Button back = (Button) ((android.view.ViewGroup) activity.contentLayout.getChildAt(1)).getChildAt(0);
        assertEquals("Voltar ao login", back.getText().toString());
        back.performClick();
        assertEquals("login", activity.currentScreen);
    }

    @Test
    public void activationOnTheLoginScreenShowsSyncAndRunsActivationTask() throws Exception {
        MainActivity activity = TestSession.launch();
        TestSession.waitFor(() -> !activity.activationPollRunning);
        // The credentials point at the plain stub, which refuses them, so the activation must
        // fail.
        JSONObject answer = new JSONObject().put("active", true).put("revision", 2)
                .put("server", TestSession.address(stub)).put("username", "cliente").put("password", "senha123");
        // Run on the main thread at once: the activation's result posts back only when the looper runs.
        new MainTaskRunnable(activity, activity.screenVersion, answer, 9).run();
        // Running kind 9 directly switches to sync synchronously, before any posted work runs.
        assertEquals("sync", activity.currentScreen);
        LoginOverlay overlay = (LoginOverlay) activity.rootLayout.getChildAt(0);
        assertEquals("Ativação recebida.", overlay.titleView.getText().toString());
        assertEquals("Preparando o catálogo deste aparelho.", overlay.detailView.getText().toString());
        // ActivationTask tries the account the answer gives; the stand-in provider refuses it.
        TestSession.waitFor(() -> "account".equals(activity.currentScreen));
        assertEquals(EXPIRED, text(activity, "account-error"));
        assertFalse(activity.activationInProgress);
        assertFalse(TestSession.repository().loggedIn);
        // The failed activation saved nothing: the answer's revision 2 never replaced 0.
        assertEquals(0, TestSession.repository().revision);

        // Out of memory while building the catalogue (kind 7) ends the activation with its message.
        activity.mainHandler.post(new MainTaskRunnable(activity, activity.screenVersion, new OverlayTask(activity, overlay, 2), 7));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(activity, "account-error").startsWith("Memória insuficiente para carregar o catálogo."));
    }

    @Test
    public void expiredSessionOnAnActiveDeviceSettlesOnTheLogin() throws Exception {
        stub.stop(0);
        // The activated stub reports the device as active, so polls keep answering during the
        // test.
        stub = TestSession.startActivatedStub();
        TestSession.seed(stub).account.put("exp_date", String.valueOf(now() - 60L));
        MainActivity activity = TestSession.launch();
        TestSession.waitFor(() -> "login".equals(activity.currentScreen) && !activity.activationPollRunning && !activity.activationInProgress);
        int version = activity.screenVersion;
        // Ten seconds of looper time with no change in screenVersion shows the login is not
        // rebuilt in a loop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(version, activity.screenVersion);
        assertEquals(EXPIRED, text(activity, "login-message"));
    }

    @Test
    public void activationWhoseScreenChangedLetsTheNextPollApply() throws Exception {
        MainActivity activity = TestSession.launch();
        TestSession.waitFor(() -> !activity.activationPollRunning);
        // The first answer switches to sync; the reroute below makes its result stale.
        new MainTaskRunnable(activity, activity.screenVersion, new JSONObject().put("active", true), 9).run();
        // The minute poll routes away during "sync": the activation's result is dropped.
        activity.startupRoute();
        java.util.concurrent.ThreadPoolExecutor executor = (java.util.concurrent.ThreadPoolExecutor) TestSession.repository().executor;
        // Waits until the dropped activation's background work has fully finished.
        TestSession.waitFor(() -> executor.getActiveCount() == 0 && !activity.activationPollRunning);
        // A second answer still applies, so the dropped one left no lock or flag behind.
        new MainTaskRunnable(activity, activity.screenVersion, new JSONObject().put("active", true), 9).run();
        assertEquals("sync", activity.currentScreen);
    }

    @Test
    public void sessionSnapshotPutsTheSessionBack() throws Exception {
        AccountState repository = TestSession.seed(stub);
        repository.catalog.put("movie", "filmes");
        // Taken before the session, catalogue and PIN are changed, so restore must undo all three.
        SessionSnapshot backup = new SessionSnapshot(repository);
        repository.saveSession("http://outro", "outro", "x", new JSONObject());
        repository.catalog.clear();
        repository.prefs.edit().putString("pin_hash", "1234").apply();
        backup.restore(repository);
        assertEquals("cliente", repository.username);
        assertEquals(TestSession.address(stub), repository.serverUrl);
        assertEquals("filmes", repository.catalog.get("movie"));
        assertTrue(repository.prefs.getString("credentials", "").contains("cliente"));
        // No PIN existed at snapshot time, so restore removes the one set afterwards rather than
        // keeping it.
        assertNull(repository.prefs.getString("pin_hash", null));
    }

    @Test
    public void accountStatusRules() throws Exception {
        long now = now();
        assertNull(ProviderUtils.getAccountStatusError(account("Active", 1, now + 60L), now));
        // An exp_date of 0 means no expiry.
        assertNull(ProviderUtils.getAccountStatusError(account("Active", 1, 0L), now));
        // The Expired status wins even with auth 0, which alone would give the bad-credentials
        // message.
        assertEquals(EXPIRED, ProviderUtils.getAccountStatusError(account("Expired", 0, 0L), now));
        // An exp_date equal to now already counts as expired.
        assertEquals(EXPIRED, ProviderUtils.getAccountStatusError(account("Active", 1, now), now));
        assertEquals("Conta desativada pelo servidor.", ProviderUtils.getAccountStatusError(account("Disabled", 1, 0L), now));
        assertEquals("Conta bloqueada pelo servidor.", ProviderUtils.getAccountStatusError(account("Banned", 1, 0L), now));
        assertEquals("Conta bloqueada pelo servidor.", ProviderUtils.getAccountStatusError(account("Blocked", 1, 0L), now));
        assertEquals("Usuário ou senha inválidos.", ProviderUtils.getAccountStatusError(account("Active", 0, 0L), now));
        // Any status not in the table gives the generic not-active message.
        assertEquals("Conta não está ativa.", ProviderUtils.getAccountStatusError(account("Pending", 1, 0L), now));
    }

    private static JSONObject account(String status, int auth, long expDate) throws Exception {
        return new JSONObject().put("status", status).put("auth", auth).put("exp_date", String.valueOf(expDate));
    }

    private static long now() {
        // Epoch seconds, the unit exp_date uses.
        return System.currentTimeMillis() / 1000L;
    }

    private static String text(MainActivity activity, String tag) {
        // Searches the whole root, so views inside overlays are found too.
        return ((TextView) activity.rootLayout.findViewWithTag(tag)).getText().toString();
    }
}
