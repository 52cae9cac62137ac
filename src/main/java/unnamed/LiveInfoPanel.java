/*
 * A live channel's screen: the player's container (MainActivity.playerContainer) under an
 * information panel with the channel's name and group and its short EPG (loaded by TaskRunnable
 * 22 off the main thread, shown by DeferredTask 12; the list is diffed by DiffCallback 0).
 * Assistir plays the channel as the current item; Canais relacionados hides the panel and opens
 * the related channels (TaskRunnable 23). Choosing a programme shows its description in a dialog
 * whose close comes back through TaskRunnable 24.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveInfoPanel {
    public final MainActivity activity;
    public final MediaItem item;
    public AlertDialogBuilder activeDialog;
    public LinearLayout panel;
    public TextView epgStatus;
    public RecyclerView epgList;
    public EpgAdapter epgAdapter;

    public LiveInfoPanel(MainActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    public void show() {
        MainActivity a = activity;
        a.switchScreen("live", true);
        a.backAction = a.browser != null ? a.browser::show : new MainActivityDispatcher(a, 1);
        a.playerContainer = new FrameLayout(a);
        a.rootLayout.addView(a.playerContainer, 0, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        a.contentLayout.setGravity(Gravity.BOTTOM);
        panel = a.createVerticalLayout();
        panel.setTag("live-info");
        int pad = TvUtils.dp(a, 16.0f);
        panel.setPadding(pad, pad, pad, pad);
        panel.setBackgroundColor(-871952868);
        panel.addView(TvUtils.createTextView(a, item.title, 22.0f));
        panel.addView(TvUtils.createTextView(a, String.valueOf(item.group), 14.0f));
        epgStatus = TvUtils.createTextView(a, "Carregando programação...", 14.0f);
        panel.addView(epgStatus);
        epgList = new RecyclerView(a);
        epgList.setLayoutManager(new LinearLayoutManager(a));
        epgList.setAdapter(epgAdapter = new EpgAdapter(this));
        panel.addView(epgList);
        LinearLayout buttons = a.createRowLayout();
        a.addFocusButton(buttons, "Assistir", new MainActivityDispatcher(a, 28));
        a.addFocusButton(buttons, "Canais relacionados", () -> new TaskRunnable(this, (Runnable) () -> new RelatedPanel(a, item, this).show(), 23).run());
        buttons.getChildAt(0).setTag("live-play");
        buttons.getChildAt(1).setTag("live-related");
        panel.addView(buttons);
        a.contentLayout.addView(panel);
        buttons.getChildAt(0).requestFocus();
        a.repository.executor.execute(new TaskRunnable(this, item, 22));
    }

    /** The loaded details (DeferredTask 12): the programmes of the short EPG. */
    public void showInfo(JSONObject info) {
        ArrayList<EpgEntry> entries = new ArrayList<>();
        JSONArray listings = info.optJSONArray("epg_listings");
        for (int i = 0; listings != null && i < listings.length(); i++) {
            EpgEntry entry = new EpgEntry();
            entry.channel = item;
            entry.start = listings.optJSONObject(i).optLong("start_timestamp");
            entry.title = listings.optJSONObject(i).optString("title");
            entry.description = listings.optJSONObject(i).optString("description");
            entries.add(entry);
        }
        epgStatus.setText(entries.isEmpty() ? "Sem programação." : "");
        epgStatus.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        epgAdapter.submitList(entries);
    }

    /** A programme's description; closing the dialog runs TaskRunnable 24. */
    public void showProgramme(EpgEntry entry) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity, entry.title);
        dialog.setMessage(entry.description);
        dialog.addButton("OK", new DismissClickListener(dialog.dialog, 0));
        dialog.dialog.setOnDismissListener(d -> new TaskRunnable(this, dialog, 24).run());
        activeDialog = dialog;
    }

    public void hide() {
        panel.setVisibility(View.GONE);
    }

    /** Shown again, after the related channels panel closes. */
    public void reveal() {
        panel.setVisibility(View.VISIBLE);
        panel.requestFocus();
    }

    public void onDialogClosed() {
        epgList.requestFocus();
    }
}
