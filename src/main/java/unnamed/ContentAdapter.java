package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The items of the current content list (MainActivity.contentAdapter), diffed by DiffCallback 1:
 * a CategoryBrowser's items, where choosing one runs WeatherFetcher.accept and a long press
 * FavoriteToggleListener, or a RelatedPanel's channels, where choosing one runs TaskRunnable 14.
 */
public class ContentAdapter extends ListAdapter<MediaItem, ScreenHolder> {
    public final Object owner;

    public ContentAdapter(Object owner) {
        super(new DiffCallback(1));
        this.owner = owner;
    }

    /** Shows the owner's list again. */
    public void reload() {
        submitList(new ArrayList<>(owner instanceof RelatedPanel ? ((RelatedPanel) owner).related : ((CategoryBrowser) owner).items));
    }

    @Override
    public ScreenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Button button = new Button(parent.getContext());
        button.setAllCaps(false);
        button.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, TvUtils.dp(parent.getContext(), 72.0f)));
        return new ScreenHolder(button, owner instanceof CategoryBrowser ? (CategoryBrowser) owner : null);
    }

    @Override
    public void onBindViewHolder(ScreenHolder holder, int position) {
        MediaItem item = getItem(position);
        holder.button.setText(item.title);
        holder.button.setTag("item-" + item.id);
        if (holder.host == null) {
            holder.button.setOnClickListener(view -> new TaskRunnable(owner, new RelatedEntry(item), 14).run());
            return;
        }
        holder.button.setOnClickListener(view -> new WeatherFetcher(holder.host).accept(item));
        holder.button.setOnLongClickListener(new FavoriteToggleListener(holder, item));
    }
}
