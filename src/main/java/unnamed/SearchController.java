package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The catalogue search's result state, kept by the search screen (MediaDispatcher.search): its
 * field, result list and empty text, which MainTaskRunnable kind 0 fills.
 */
public class SearchController {
    public boolean shown;
    public int requestToken;
    public RecyclerView resultsView;
    public final ArrayList results = new ArrayList();
    public TextView emptyText;
    public RecyclerView.Adapter adapter;
    public View searchField;

    /** Scrolls the result into view and focuses it once the list has laid it out. */
    public void focusResult(int position) {
        resultsView.scrollToPosition(position);
        resultsView.post(() -> {
            RecyclerView.ViewHolder holder = resultsView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }
}
