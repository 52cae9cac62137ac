package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * README's start command (not a test: the suite skips it). Launches MainActivity under Robolectric
 * on a 960x540 TV screen against the stand-in server given as -Dstub=http://127.0.0.1:PORT (or
 * one started here), with the panel address setting pointed at it; lets the main looper run past
 * the intro; prints the current screen (currentScreen, the visible texts and view tags) and writes
 * target/screen.png. With -Dpress=Entrar or -Dpress="Teste grátis" it types -Dserver (default: the
 * stand-in), -Duser and -Dpassword into the login form first, presses that button and waits for
 * the answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        String stub = System.getProperty("stub", "");
        HttpServer own = stub.isEmpty() ? TestSession.startStub() : null;
        if (own != null) {
            stub = TestSession.address(own);
        }
        AccountState repository = TestSession.repository();
        repository.settings.put(repository.settingsKey, stub + "/panel");
        MainActivity activity = TestSession.launch();
        String press = System.getProperty("press", "");
        if (!press.isEmpty()) {
            type(activity, "login-server", System.getProperty("server", stub));
            type(activity, "login-username", System.getProperty("user", ""));
            type(activity, "login-password", System.getProperty("password", ""));
            System.out.println("pressing " + press);
            find(activity.rootLayout, press).performClick();
            TestSession.waitFor(() -> !activity.loading);
        }
        System.out.println("stand-in: " + stub);
        System.out.println("currentScreen: " + activity.currentScreen);
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("dialog:");
            print(dialogView, "  ");
        }
        screenshot(activity.getWindow().getDecorView(), dialogView);
        if (own != null) {
            own.stop(0);
        }
    }

    private static void type(MainActivity activity, String tag, String text) {
        ((EditText) activity.rootLayout.findViewWithTag(tag)).setText(text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Each shown view with a tag or a text: tag, class, text or hint. */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String line = view.getTag() != null ? "[" + view.getTag() + "] " : "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line += view.getClass().getSimpleName() + " \"" + text.getText() + "\"";
            if (text.getText().length() == 0 && text.getHint() != null) {
                line += " hint \"" + text.getHint() + "\"";
            }
        } else if (!line.isEmpty()) {
            line += view.getClass().getSimpleName();
        }
        if (!line.isEmpty()) {
            System.out.println(indent + line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** The activity's window, with a shown dialog drawn over its centre. */
    private static void screenshot(View decor, View dialog) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            canvas.translate((decor.getWidth() - dialog.getWidth()) / 2f, (decor.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }
}
