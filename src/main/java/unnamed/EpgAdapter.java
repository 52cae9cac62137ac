/*
 * Each row is a ButtonViewHolder button that fills the parent's width and is bound to one
 * EpgEntry.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The programmes of a LiveInfoPanel, diffed by DiffCallback 0: start time and title; choosing one shows it. */
public class EpgAdapter extends ListAdapter<EpgEntry, ButtonViewHolder> {
    public final LiveInfoPanel panel;

    public EpgAdapter(LiveInfoPanel panel) {
        super(new DiffCallback(0));
        this.panel = panel;
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ButtonViewHolder.create(parent, MATCH_PARENT);
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, int position) {
        EpgEntry entry = getItem(position);
        // start is epoch seconds, so it is multiplied by 1000 for Date and formatted in the
        // default time zone. For example, 3600 shows as 01:00 under UTC.
        holder.button.setText(new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(entry.start * 1000L)) + "  " + entry.title);
        // The tag holds the position at bind time, so it changes when a row is rebound elsewhere.
        holder.button.setTag("epg-" + position);
        // The listener captures this entry and is replaced on every rebind of a reused holder.
        holder.button.setOnClickListener(view -> panel.showProgramme(entry));
    }
}
