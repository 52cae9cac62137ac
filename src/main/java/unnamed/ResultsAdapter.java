package unnamed;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MediaDispatcher dispatcher;
    public final int kind;

    public ResultsAdapter(MediaDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("pending: search");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("pending: search");
    }

    @Override
    public int getItemCount() {
        throw new UnsupportedOperationException("pending: search");
    }
}
