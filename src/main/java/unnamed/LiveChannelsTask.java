package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

/**
 * Lists the live channels of a league when a game or a league is chosen: "Buscando canais ao
 * vivo…" shows as the pending dialog while the live cache is refreshed and filtered in the
 * background, then the channels show in the active dialog; choosing one opens it.
 */
public class LiveChannelsTask implements View.OnClickListener, Runnable {
    public final SportsPanel panel;
    public final String league;
    /** Set by the background step; the main-thread step then shows them. */
    public List<MediaItem> channels;

    public LiveChannelsTask(SportsPanel panel, String league) {
        this.panel = panel;
        this.league = league;
    }

    @Override
    public void onClick(View view) {
        LinearLayout layout = panel.activity.createVerticalLayout();
        int pad = panel.layoutHelper.dp(20.0f);
        layout.setPadding(pad, pad, pad, pad);
        DensityScale.applyBackground(layout, false, panel.layoutHelper.dp(14.0f));
        layout.addView(panel.layoutHelper.createText("Buscando canais ao vivo…", 18.0f, 0xffffffff));
        if (panel.pendingDialog != null) panel.pendingDialog.dismiss();
        panel.pendingDialog = panel.createDialog(layout, panel.layoutHelper.dp(420.0f));
        panel.pendingDialog.show();
        panel.repository.executor.submit(new LiveChannelsTask(panel, league));
    }

    @Override
    public void run() {
        if (channels == null) {
            panel.refreshLiveCache();
            channels = panel.filterGames(league);
            panel.activity.mainHandler.post(this);
            return;
        }
        Dialog pending = panel.pendingDialog;
        // pause dismissed the pending dialog meanwhile: nothing to show.
        if (pending == null || !pending.isShowing()) return;
        pending.dismiss();
        panel.pendingDialog = null;
        DensityScale density = panel.layoutHelper;
        LinearLayout layout = panel.activity.createVerticalLayout();
        int pad = density.dp(20.0f);
        layout.setPadding(pad, pad, pad, pad);
        DensityScale.applyBackground(layout, false, density.dp(14.0f));
        layout.addView(density.createText("Canais ao vivo · " + league, 20.0f, 0xffffffff));
        LinearLayout list = panel.activity.createVerticalLayout();
        if (channels.isEmpty()) {
            list.addView(density.createText("Nenhum canal ao vivo encontrado para este campeonato.", 15.0f, -4404250));
        }
        for (MediaItem channel : channels) {
            Button button = density.createButton(channel.title, "live", new ChannelChoice(panel, channel));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, density.dp(48.0f));
            params.topMargin = density.dp(8.0f);
            list.addView(button, params);
        }
        ScrollView scroll = new ScrollView(panel.activity);
        scroll.addView(list);
        layout.addView(scroll, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        Button close = density.createButton("Fechar", null, new ChannelChoice(panel, null));
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(MATCH_PARENT, density.dp(48.0f));
        closeParams.topMargin = density.dp(14.0f);
        layout.addView(close, closeParams);
        panel.activeDialog = panel.createDialog(layout, density.dp(520.0f));
        panel.activeDialog.show();
    }
}
