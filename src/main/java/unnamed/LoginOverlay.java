package unnamed;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.turboflix.tv.MainActivity;

public class LoginOverlay extends FrameLayout {
    public final MainActivity activity;
    public ProgressBar progressBar;

    /** Covers the screen, takes its touches and shows the progress while a request runs. */
    public LoginOverlay(MainActivity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(-1442840576);
        setClickable(true);
        progressBar = new ProgressBar(activity);
        addView(progressBar, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }

    public void setStatus(String title, String detail) {
        throw new UnsupportedOperationException("pending: account");
    }
}
