package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;
import com.turboflix.tv.UltraApp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test fixture shared by the tests: the stand-in server, a seeded logged-in session (what a user
 * who passed the login has stored) and the app launched past its intro.
 */
public final class TestSession {
    private TestSession() {
    }

    /** The stand-in server on a free loopback port; stop it with stop(0). */
    public static HttpServer startStub() throws Exception {
        return stubs.StubServer.start(0, Path.of("stubs/data"));
    }

    /**
     * The stand-in server on a copy of stubs/data in which the panel has activated this device, as
     * it has for a customer whose session is seeded; the activation check itself stays in force.
     */
    public static HttpServer startActivatedStub() throws Exception {
        Path data = Path.of("stubs/data").toAbsolutePath();
        Path copy = Files.createTempDirectory("stub-data");
        try (Stream<Path> files = Files.list(data)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.createSymbolicLink(copy.resolve(file.getFileName()), file);
            }
        }
        JSONObject panel = new JSONObject(Files.readString(data.resolve("panel.json")));
        panel.getJSONObject("devices").getJSONObject("default").put("active", true);
        Files.delete(copy.resolve("panel.json"));
        Files.writeString(copy.resolve("panel.json"), panel.toString());
        return stubs.StubServer.start(0, copy);
    }

    public static String address(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the panel address setting at the stand-in's panel. */
    public static void usePanel(HttpServer server) throws Exception {
        AccountState repository = repository();
        repository.settings.put(repository.settingsKey, address(server) + "/panel");
    }

    /**
     * Stores a logged-in session on the stand-in provider with an account that is active until a
     * day from now, as the login keeps it; tests change repository().account for other cases.
     */
    public static AccountState seed(HttpServer server) throws Exception {
        long tomorrow = System.currentTimeMillis() / 1000L + 86400L;
        JSONObject login = new JSONObject()
                .put("user_info", new JSONObject().put("username", "cliente").put("auth", 1).put("status", "Active").put("exp_date", String.valueOf(tomorrow)))
                .put("server_info", new JSONObject().put("url", "127.0.0.1").put("port", String.valueOf(server.getAddress().getPort())));
        AccountState repository = repository();
        repository.saveSession(address(server), "cliente", "senha123", login);
        int revision = new JSONObject(Files.readString(Path.of("stubs/data/panel.json"))).getJSONObject("devices").getJSONObject("default").getInt("revision");
        repository.revision = revision;
        repository.prefs.edit().putString("selected_profile_revision", String.valueOf(revision)).apply();
        usePanel(server);
        return repository;
    }

    public static AccountState repository() {
        return ((UltraApp) RuntimeEnvironment.getApplication()).accountState;
    }

    /** Launches MainActivity and lets the main looper run past the intro, to startupRoute's screen. */
    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        return activity;
    }

    /** Runs the main looper until the condition holds (background work posts back to it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(10L);
        }
    }

    /** The texts under a view, one a line. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
