/*
 * Keeps its own copy of the history entries in items, which setItems replaces in full, and binds
 * each entry to one button. The long-press dialog works on the WatchHistory and FavoriteMap of the
 * activity's repository. Removing an entry also edits items, so the grid updates without another
 * setItems.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import com.turboflix.tv.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * The history grid's entries (WatchHistory's JSON): each a button with the title and "Assistido"
 * or how far it was watched. Choosing one passes it to onItem; a long press offers to remove it
 * from the history or, for all but episodes, to add it to or remove it from the favourites.
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    public final boolean compact;
    public final Consumer onItem;
    public final ArrayList<JSONObject> items = new ArrayList<>();

    public HistoryAdapter(MainActivity activity, boolean compact, Consumer onItem) {
        this.activity = activity;
        this.compact = compact;
        this.onItem = onItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Button button = new Button(parent.getContext());
        button.setAllCaps(false);
        // The button is 72 dp tall in compact mode and 96 dp otherwise, and fills the cell's
        // width.
        button.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, TvUtils.dp(parent.getContext(), compact ? 72.0f : 96.0f)));
        return new RecyclerView.ViewHolder(button) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JSONObject entry = items.get(position);
        long duration = entry.optLong("duration");
        Button button = (Button) holder.itemView;
        // Progress is an integer percent of position over duration: position 1500 of 6000 gives
        // 25%. A duration of 0 or less shows no percent, which also avoids dividing by zero.
        button.setText(entry.optString("title") + "\n" + (WatchHistory.isWatched(entry) ? "Assistido"
                : duration > 0 ? entry.optLong("position") * 100 / duration + "%" : ""));
        button.setTag("history-" + entry.optString("type") + "-" + entry.optString("id"));
        button.setOnClickListener(view -> onItem.accept(entry));
        button.setOnLongClickListener(view -> {
            showOptions(entry);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies into items rather than keeping the list passed in, then redraws every row, since no
     * per-item changes are worked out.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private void showOptions(JSONObject entry) {
        WatchHistory history = activity.repository.history;
        MediaItem item = history.item(entry);
        AlertDialogBuilder builder = new AlertDialogBuilder(activity, item.title);
        builder.addButton("Remover do histórico", view -> {
            builder.dialog.dismiss();
            history.remove(entry);
            // The entry leaves both the stored history and items, and notifyDataSetChanged redraws
            // the grid because the removed position isn't tracked.
            items.remove(entry);
            notifyDataSetChanged();
        });
        if (!item.type.equals("episode")) {
            FavoriteMap favorites = activity.repository.favorites;
            // The label shows the favourite state when the dialog opens; the toast checks again
            // after toggle, so it reports the new state.
            builder.addButton(favorites.contains(item, item.type) ? "Remover da Minha lista" : "Adicionar à Minha lista", view -> {
                builder.dialog.dismiss();
                favorites.toggle(item, item.type);
                activity.showToast(favorites.contains(item, item.type) ? "Adicionado aos favoritos" : "Removido dos favoritos");
            });
        }
        builder.addButton("Fechar", new DismissClickListener(builder.dialog, 0));
        builder.setInitialFocus(builder.buttonRow.getChildAt(0));
    }
}
