package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;

/** The poster grid of the favorites page. */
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
        throw new UnsupportedOperationException("pending: history");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("pending: history");
    }

    @Override
    public int getItemCount() {
        throw new UnsupportedOperationException("pending: history");
    }
}
