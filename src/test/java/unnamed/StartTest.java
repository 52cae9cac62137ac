package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.turboflix.tv.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchPlaysTheIntroUntilItsTimeoutThenShowsLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.rootLayout.findViewWithTag("opening-video"));
        // A stalled clip: only the intro's timeout (15 s for the bundled clip) ends it.
        activity.intro.player.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertNull(activity.currentScreen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(activity.rootLayout.findViewWithTag("opening-video"));
        assertEquals("login", activity.currentScreen);
        assertEquals(1, activity.screenVersion);
        assertNotNull(activity.rootLayout.findViewWithTag("login-server"));
        assertNotNull(activity.rootLayout.findViewWithTag("login-enter"));
    }
}
