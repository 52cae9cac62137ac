package unnamed;

import android.view.View;
import com.turboflix.tv.MainActivity;

public final class ScreenUtils {
    /** The screen takes the whole display: the status and navigation bars hide until swiped in. */
    public static void prepareFullScreen(MainActivity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
