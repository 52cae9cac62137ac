/*
 * Builds each league entry as a row layout from the activity, holding a 32 dp logo and then a
 * single-line name. It fills the entry from the Game at that position in its AsyncListDiffer's
 * list. Choosing an entry starts a LiveChannelsTask for that game's league.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

/** League entries of the sports screen's leagues row, one game per league: logo and name. */
public class LeaguesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SportsPanel panel;
    public final AsyncListDiffer differ = new AsyncListDiffer(this, SportsPanel.GAME_DIFF);

    public LeaguesAdapter(SportsPanel panel) {
        this.panel = panel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DensityScale density = panel.layoutHelper;
        LinearLayout item = panel.activity.createRowLayout();
        item.setGravity(Gravity.CENTER_VERTICAL);
        int pad = density.dp(12.0f);
        item.setPadding(pad, 0, pad, 0);
        DensityScale.applyCorners(item, false, density.dp(12.0f));
        ImageView logo = new ImageView(panel.activity);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(density.dp(32.0f), density.dp(32.0f));
        logoParams.rightMargin = density.dp(10.0f);
        item.addView(logo, logoParams);
        StatusText name = density.createText("", 14.0f, 0xffffffff);
        name.setSingleLine(true);
        item.addView(name);
        // The width wraps the logo and name, so entries can differ in length; the height fills the
        // row.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        int margin = density.dp(5.0f);
        params.setMargins(margin, margin, margin, margin);
        item.setLayoutParams(params);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Game game = (Game) differ.getCurrentList().get(position);
        LinearLayout item = (LinearLayout) holder.itemView;
        ((StatusText) item.getChildAt(1)).setText(game.league);
        // The league name is also the content description read out by accessibility services.
        item.setContentDescription(game.league);
        panel.loadLogo(game.logo, (ImageView) item.getChildAt(0));
        // Each bind sets a new listener, so a recycled entry opens the league it shows now.
        item.setOnClickListener(new LiveChannelsTask(panel, game.league));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
