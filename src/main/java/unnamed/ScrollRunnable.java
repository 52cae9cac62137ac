package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Deferred list actions selected by code: 2 focuses a DpadRecyclerView item after a scroll,
 * 9 loads the sports feed, 10 focuses a list dialog's item after a scroll.
 */
public class ScrollRunnable implements Runnable {
    public final Object target;
    public final int position;
    public final int code;

    public ScrollRunnable(Object target, int position, int code) {
        this.target = target;
        this.position = position;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 2:
            case 10: {
                View view = ((RecyclerView) target).getLayoutManager().findViewByPosition(position);
                if (view != null) {
                    view.requestFocus();
                }
                break;
            }
            case 9: {
                // The first load: the cached feeds show at once, then a refresh follows.
                FeedLoadTask task = new FeedLoadTask((SportsPanel) target, false, position);
                task.showCached();
                task.run();
                return;
            }
        }
    }
}
