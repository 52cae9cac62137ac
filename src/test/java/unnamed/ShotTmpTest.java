package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class ShotTmpTest {
    @Test
    public void shot() throws Exception {
        HttpServer stub = TestSession.startActivatedStub();
        AccountState repository = TestSession.seed(stub);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        TestSession.waitFor(() -> !activity.pendingRefresh && !repository.catalogRefreshing);
        new ScreenActionTask(activity.homeScreen, 5).run();
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        save(activity, "/tmp/x/sports.png");
        new ScreenActionTask(activity.homeScreen, 11).run();
        activity.contentLayout.findViewWithTag("highlights-tab-2").performClick();
        end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        save(activity, "/tmp/x/highlights.png");
        stub.stop(0);
    }

    private static void save(MainActivity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
