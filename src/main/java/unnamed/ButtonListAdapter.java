package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/** A row of buttons (ButtonViewHolder), one a label, each tagged prefix + position; a click gives its position. */
public class ButtonListAdapter extends RecyclerView.Adapter<ButtonViewHolder> {
    public final ArrayList<String> labels = new ArrayList<>();
    public final String tagPrefix;
    public final int widthPx;
    public final IntConsumer onClick;

    public ButtonListAdapter(String tagPrefix, int widthPx, IntConsumer onClick) {
        this.tagPrefix = tagPrefix;
        this.widthPx = widthPx;
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ButtonViewHolder.create(parent, widthPx);
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, int position) {
        holder.button.setText(labels.get(position));
        holder.button.setTag(tagPrefix + position);
        holder.button.setOnClickListener(view -> onClick.accept(holder.getBindingAdapterPosition()));
    }
}
