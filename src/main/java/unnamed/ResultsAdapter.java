/*
 * Binds the search screen's result list, dispatcher.search.results, to grid cards, either
 * recent-search strings or MediaItems. Each card is sized from the grid's span count and measured
 * width when created, then filled with a colour block and a title when bound. The adapter is the
 * click listener of every card and finds the clicked item through dispatcher.results. Items are
 * only read here; the list itself is owned by the dispatcher's search.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The search grid: one card per recent search (a String) or catalog title (a MediaItem) in the
 * screen's result list. Choosing a recent search types it again; choosing a title opens it.
 */
public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final MediaDispatcher dispatcher;
    public final int kind;

    public ResultsAdapter(MediaDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int margin = TvUtils.dp(context, 4.0f);
        int columns = ((GridLayoutManager) ((RecyclerView) parent).getLayoutManager()).getSpanCount();
        // One column's width minus the card's two margins: a 960-pixel grid with no padding, 4
        // columns and an 8-pixel margin gives 960 / 4 - 16 = 224.
        int width = (parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / columns - 2 * margin;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(margin, margin, margin, margin);
        card.setBackground(new FocusableRoundRectDrawable(margin * 2, 0));
        card.setFocusable(true);
        card.setOnClickListener(this);
        // The art block is 4:3 tall against the card's inner width: (224 - 16) * 4 / 3 = 277
        // pixels; Math.max keeps it at 0 when the width is smaller than the margins, as before the
        // grid is measured.
        card.addView(new View(context), new LinearLayout.LayoutParams(MATCH_PARENT, Math.max(0, width - 2 * margin) * 4 / 3));
        TextView title = TvUtils.createTextView(context, "", 12.0f);
        title.setMaxLines(2);
        card.addView(title);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        card.setLayoutParams(params);
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions index the same list whose size getItemCount reports, so the list must not
        // change without the adapter being notified.
        Object item = dispatcher.search.results.get(position);
        LinearLayout card = (LinearLayout) holder.itemView;
        // Placeholder art: one solid block whose colour tells a recent search, a movie and a series apart.
        card.getChildAt(0).setBackgroundColor(item instanceof String ? -12627531 : "series".equals(((MediaItem) item).type) ? -13154481 : -10011977);
        ((TextView) card.getChildAt(1)).setText(item instanceof String ? (String) item : ((MediaItem) item).title);
    }

    @Override
    public int getItemCount() {
        return dispatcher.search.results.size();
    }

    /** A title's id comes from its type and provider id, a recent search's from its text. */
    @Override
    public long getItemId(int position) {
        Object item = dispatcher.search.results.get(position);
        if (item instanceof String) {
            // Equal recent-search strings get equal ids.
            return item.hashCode();
        }
        MediaItem mediaItem = (MediaItem) item;
        // The type's hash fills the high 32 bits and the id's hash the low 32; the mask stops a
        // negative low hash from sign-extending over the type bits.
        return ((long) mediaItem.type.hashCode() << 32) | (String.valueOf(mediaItem.id).hashCode() & 0xffffffffL);
    }

    @Override
    public void onClick(View view) {
        int position = dispatcher.results.getChildAdapterPosition(view);
        // A card that has no adapter position at the time of the click is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object item = dispatcher.search.results.get(position);
        if (item instanceof String) {
            dispatcher.queryField.setText((String) item);
            // Puts the cursor after the filled-in text.
            dispatcher.queryField.setSelection(dispatcher.queryField.length());
            return;
        }
        dispatcher.remember();
        MediaItem mediaItem = (MediaItem) item;
        dispatcher.activity.runIfNotLocked(mediaItem, () -> dispatcher.activity.open(mediaItem));
    }
}
