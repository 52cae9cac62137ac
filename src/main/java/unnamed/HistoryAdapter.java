package unnamed;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.turboflix.tv.MainActivity;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    public final boolean compact;
    public final Consumer onItem;

    public HistoryAdapter(MainActivity activity, boolean compact, Consumer onItem) {
        this.activity = activity;
        this.compact = compact;
        this.onItem = onItem;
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

    public void setItems(List items) {
        throw new UnsupportedOperationException("pending: history");
    }
}
