/*
 * Keeps the given list itself and turns each FavoriteItem into a MediaItem on every bind. Cards
 * are plain non-caps Buttons sized from cardWidthDp.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;

/** The poster grid of the favorites page: a card per FavoriteItem that opens its item, behind the parental lock. */
public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    public final ArrayList items;
    public final int cardWidthDp;

    public FavoritesAdapter(MainActivity activity, ArrayList items, int cardWidthDp) {
        this.activity = activity;
        this.items = items;
        this.cardWidthDp = cardWidthDp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Button button = new Button(parent.getContext());
        button.setAllCaps(false);
        // Height is 1.5 times the width, a 2:3 poster. For example, 120 dp wide gives 180 dp tall.
        button.setLayoutParams(new RecyclerView.LayoutParams(TvUtils.dp(activity, cardWidthDp), TvUtils.dp(activity, cardWidthDp * 1.5f)));
        return new RecyclerView.ViewHolder(button) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteItem favorite = (FavoriteItem) items.get(position);
        // The stored JSON is rebuilt into a MediaItem through its kind, and this is repeated each
        // time the row is bound.
        MediaItem item = activity.repository.item(favorite.kind, favorite.item);
        Button button = (Button) holder.itemView;
        button.setText(item.title);
        // The tag joins type and id, so it stays the same for an item wherever its row moves.
        button.setTag("favorite-" + item.type + "-" + item.id);
        // Opening goes through runIfNotLocked with this item, which receives the open call as a
        // Runnable.
        button.setOnClickListener(view -> activity.runIfNotLocked(item, () -> activity.open(item)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
