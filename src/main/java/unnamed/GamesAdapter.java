package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

/** Game cards of the sports screen's games row. */
public class GamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SportsPanel panel;
    public final AsyncListDiffer differ = new AsyncListDiffer(this, SportsPanel.SHARED_POOL);

    public GamesAdapter(SportsPanel panel) {
        this.panel = panel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("pending: sports");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("pending: sports");
    }

    @Override
    public int getItemCount() {
        throw new UnsupportedOperationException("pending: sports");
    }
}
