package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.turboflix.tv.UltraApp;

/** Short messages shown to the user from any thread: a toast, on the main thread. */
public final class Notices {
    private Notices() {
    }

    public static void show(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(UltraApp.instance, message, Toast.LENGTH_SHORT).show());
    }
}
