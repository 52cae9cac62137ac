/*
 * Binds the browser's entries to buttons and reads the list from the browser on every count and
 * bind, so the adapter holds no copy of its own.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The category list of a CategoryBrowser: one button a category; choosing one runs TaskRunnable 25. */
public class CategoryAdapter extends RecyclerView.Adapter<ButtonViewHolder> {
    public final CategoryBrowser browser;
    /**
     * Id of the highlighted category; null or an id matching no entry highlights nothing, since
     * equals then fails for every row.
     */
    public String selectedId;

    public CategoryAdapter(CategoryBrowser browser) {
        this.browser = browser;
    }

    public void selectCategory(String id) {
        selectedId = id;
        // Rebinds all rows, because the row that held the old selection is not tracked and must
        // lose its highlight too.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return browser.entries.size();
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ButtonViewHolder.create(parent, MATCH_PARENT);
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, int position) {
        CategoryEntry entry = browser.entries.get(position);
        holder.button.setText(entry.name);
        holder.button.setTag("category-" + entry.id);
        holder.button.setSelected(entry.id.equals(selectedId));
        // The selected row gets the fixed colour -16458497, and every other row is black.
        holder.button.setTextColor(entry.id.equals(selectedId) ? -16458497 : Color.BLACK);
        holder.button.setOnClickListener(view -> new TaskRunnable(browser, entry, 25).run());
    }
}
