/*
 * Shows the games held by its AsyncListDiffer as FeaturedCard views in one row. Each view holder
 * gets a new card 250 dp wide with 5 dp margins, bound to the Game at its position in the differ's
 * current list. The differ compares each submitted list with GAME_DIFF and tells this adapter what
 * changed.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

/** Game cards of the sports screen's games row. */
public class GamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SportsPanel panel;
    public final AsyncListDiffer differ = new AsyncListDiffer(this, SportsPanel.GAME_DIFF);

    public GamesAdapter(SportsPanel panel) {
        this.panel = panel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeaturedCard card = new FeaturedCard(panel, false);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(panel.layoutHelper.dp(250.0f), MATCH_PARENT);
        int margin = panel.layoutHelper.dp(5.0f);
        params.setMargins(margin, margin, margin, margin);
        card.setLayoutParams(params);
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FeaturedCard) holder.itemView).bind((Game) differ.getCurrentList().get(position));
    }

    @Override
    public int getItemCount() {
        // Counts the differ's current list, the same list onBindViewHolder reads, so positions
        // stay in step.
        return differ.getCurrentList().size();
    }
}
