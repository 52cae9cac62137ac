/*
 * The related channels of a live channel, beside its screen: the catalog's live channels of the
 * same group and EPG channel, filtered off the main thread (TaskRunnable 12) and shown through
 * case 13 in the panel's list, which is the activity's contentAdapter while the panel is open.
 * Choosing one plays it (TaskRunnable 14); Back closes the panel.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.util.Collections;
import java.util.List;

public class RelatedPanel {
    public final MainActivity activity;
    public final MediaItem item;
    public final LiveInfoPanel info;
    public final Handler handler;
    public boolean dismissed;
    public List related = Collections.emptyList();
    public LinearLayout view;
    private ContentAdapter previousAdapter;
    private Runnable previousBack;

    public RelatedPanel(MainActivity activity, MediaItem item, LiveInfoPanel info) {
        this.activity = activity;
        this.item = item;
        this.info = info;
        this.handler = activity.mainHandler;
    }

    public void show() {
        MainActivity a = activity;
        view = a.createVerticalLayout();
        view.setTag("related-panel");
        view.setBackgroundColor(-871952868);
        view.addView(TvUtils.createTextView(a, "Canais relacionados", 20.0f));
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        ContentAdapter adapter = new ContentAdapter(this);
        list.setAdapter(adapter);
        view.addView(list, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        a.rootLayout.addView(view, new FrameLayout.LayoutParams(a.getResources().getDisplayMetrics().widthPixels * 2 / 5, MATCH_PARENT, Gravity.END));
        previousAdapter = a.contentAdapter;
        previousBack = a.backAction;
        a.contentAdapter = adapter;
        a.backAction = this::dismiss;
        a.repository.executor.execute(new TaskRunnable(this, a.repository.catalog.getOrDefault("live", Collections.emptyList()), 12));
    }

    public void dismiss() {
        dismissed = true;
        activity.rootLayout.removeView(view);
        activity.contentAdapter = previousAdapter;
        activity.backAction = previousBack;
        info.reveal();
    }
}
