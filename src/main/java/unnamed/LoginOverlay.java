package unnamed;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.turboflix.tv.MainActivity;

public class LoginOverlay extends FrameLayout {
    public final MainActivity activity;
    public ProgressBar progressBar;

    public LoginOverlay(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setStatus(String title, String detail) {
        throw new UnsupportedOperationException("pending: account");
    }
}
