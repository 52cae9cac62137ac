/*
 * A full-screen cover whose centred progress spinner is added in the constructor, while the status
 * text block is built only on the first setStatus call and reused after that. Later calls just
 * replace both texts, so setStatus can be called any number of times while the overlay is
 * attached.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.turboflix.tv.MainActivity;

public class LoginOverlay extends FrameLayout {
    public final MainActivity activity;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView detailView;

    /** Covers the screen, takes its touches and shows the progress while a request runs. */
    public LoginOverlay(MainActivity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(-1442840576);
        setClickable(true);
        progressBar = new ProgressBar(activity);
        addView(progressBar, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
    }

    /** The step the request is at, below the progress. */
    public void setStatus(String title, String detail) {
        // Both text views are created together here, so detailView is non-null whenever titleView
        // is, and one null check covers both.
        if (titleView == null) {
            LinearLayout texts = activity.createVerticalLayout();
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            titleView = TvUtils.createTextView(activity, "", 22.0f);
            detailView = TvUtils.createTextView(activity, "", 16.0f);
            texts.addView(titleView);
            texts.addView(detailView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER);
            // With centre gravity, the top margin moves the text block 96dp below centre, so it
            // sits under the spinner instead of over it.
            params.topMargin = TvUtils.dp(activity, 96.0f);
            addView(texts, params);
        }
        titleView.setText(title);
        detailView.setText(detail);
    }
}
