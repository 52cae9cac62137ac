package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.turboflix.tv.MainActivity;

/**
 * Host of the bottom menu bar: the bar's drawing (MenuIndicatorView mode 0) under six focusable
 * cells, laid over the current screen at the bottom of rootLayout.
 */
public class CardParent {
    public MainActivity activity;
    public int accentColor = 0xFF2F8CFF;
    public FrameLayout bar;

    public CardParent(MainActivity activity) {
        this.activity = activity;
    }

    public int dp(float value) {
        return TvUtils.dp(activity, value);
    }

    /**
     * Adds the bar and focuses its first cell. The cells follow the drawing's order: TV AO VIVO,
     * FILMES, SÉRIES, FUTEBOL, YouTube Premium, Spotify; choosing one removes the bar and runs it.
     */
    public void show() {
        bar = new FrameLayout(activity);
        bar.setTag("menu-bar");
        bar.addView(new MenuIndicatorView(this), new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        LinearLayout cells = new LinearLayout(activity);
        cells.setPadding(0, dp(TvUtils.isCompact(activity) ? 10.0f : 16.0f), 0, dp(6.0f));
        String[] tags = {"live", "movie", "series", "sports", "videos", "music"};
        HomeCarousel home = activity.homeScreen != null ? activity.homeScreen : new HomeCarousel(activity);
        Runnable[] actions = {new MainActivityDispatcher(activity, 10), new MainActivityDispatcher(activity, 7),
                new MainActivityDispatcher(activity, 8), new ScreenActionTask(home, 5),
                new MainActivityDispatcher(activity, 25), new ScreenActionTask(home, 10)};
        // Five percent of the width stays free at each side, as in the drawing.
        cells.addView(new View(activity), new LinearLayout.LayoutParams(0, MATCH_PARENT, 0.5f));
        for (int index = 0; index < 6; index++) {
            View cell = new View(activity);
            cell.setTag("menu-" + tags[index]);
            cell.setFocusableInTouchMode(true);
            cell.setOnFocusChangeListener(new FocusBackgroundListener(this, 1));
            Runnable action = actions[index];
            cell.setOnClickListener(view -> {
                ((FrameLayout) bar.getParent()).removeView(bar);
                action.run();
            });
            cells.addView(cell, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1.5f));
        }
        cells.addView(new View(activity), new LinearLayout.LayoutParams(0, MATCH_PARENT, 0.5f));
        bar.addView(cells, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MATCH_PARENT, dp(TvUtils.isCompact(activity) ? 76.0f : 124.0f));
        params.gravity = Gravity.BOTTOM;
        activity.rootLayout.addView(bar, params);
        cells.getChildAt(1).requestFocus();
    }
}
