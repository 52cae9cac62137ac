package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

/** League entries of the sports screen's leagues row, one game per league. */
public class LeaguesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SportsPanel panel;
    public final AsyncListDiffer differ = new AsyncListDiffer(this, SportsPanel.SHARED_POOL);

    public LeaguesAdapter(SportsPanel panel) {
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
