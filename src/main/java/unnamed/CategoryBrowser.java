/*
 * The category browser of a section (live, movie or series): the section's categories on the
 * left, led by the favourites ("fav"), and the chosen category's items on the right. The section
 * is loaded from the provider when the repository has none of it yet; hidden and adult categories
 * and items are left out. Choosing a category runs TaskRunnable 25 ("Carregando …", then load);
 * choosing an item runs WeatherFetcher.accept (the parental lock, then open), and a long press
 * toggles it in the favourites (FavoriteToggleListener).
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryBrowser extends BrowsePanel {
    public final MainActivity activity;
    public final AccountState appState;
    /** The section's type (live, movie or series), which is also the favourites' kind. */
    public final String category;
    public final ArrayList<CategoryEntry> entries = new ArrayList<>();
    public ArrayList items = new ArrayList();
    public ResizableView grid;
    public ContentAdapter adapter;

    public CategoryBrowser(MainActivity activity, String type) {
        this.activity = activity;
        this.appState = activity.repository;
        this.category = type;
    }

    public void show() {
        MainActivity a = activity;
        a.switchScreen("section", true);
        a.showTopBar(category.equals("live") ? "TV ao vivo" : category.equals("movie") ? "Filmes" : "Séries");
        a.backAction = new MainActivityDispatcher(a, 1);
        LinearLayout row = a.createRowLayout();
        list = new DpadRecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        list.setAdapter(new CategoryAdapter(this));
        row.addView(list, new LinearLayout.LayoutParams(TvUtils.dp(a, 220.0f), MATCH_PARENT));
        LinearLayout right = a.createVerticalLayout();
        status = TvUtils.createTextView(a, "", 16.0f);
        status.setTag("browse-status");
        right.addView(status);
        grid = new ResizableView(a, TvUtils.dp(a, 150.0f));
        grid.setAdapter(adapter = new ContentAdapter(this));
        right.addView(grid, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0f));
        row.addView(right, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1.0f));
        a.contentLayout.addView(row, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0f));
        a.contentAdapter = adapter;
        if (appState.categories.containsKey(category)) {
            showCategories();
            return;
        }
        status.setText("Carregando...");
        a.submitTask(() -> {
            appState.loadSection(category);
            return null;
        }, value -> showCategories(), error -> status.setText((String) error));
    }

    /** The favourites and the categories that are neither hidden nor adult; the chosen one is selected again. */
    private void showCategories() {
        entries.clear();
        CategoryEntry fav = new CategoryEntry();
        fav.id = "fav";
        fav.name = "Favoritos";
        entries.add(fav);
        for (CategoryEntry entry : (List<CategoryEntry>) appState.categories.getOrDefault(category, Collections.emptyList())) {
            if (!appState.isHidden(entry) && !appState.isBlocked(entry)) {
                entries.add(entry);
            }
        }
        CategoryEntry chosen = entries.size() > 1 ? entries.get(1) : fav;
        for (CategoryEntry entry : entries) {
            if (entry.id.equals(categoryId)) {
                chosen = entry;
            }
        }
        new TaskRunnable(this, chosen, 25).run();
    }

    /** The chosen category's items off the main thread: the favourites of the kind, or the catalog's items of the category. */
    @Override
    public void load() {
        String id = categoryId;
        activity.submitTask(() -> {
            ArrayList found = new ArrayList();
            List source = id.equals("fav") ? appState.favoriteItems(category) : (List) appState.catalog.getOrDefault(category, Collections.emptyList());
            for (MediaItem item : (List<MediaItem>) source) {
                if ((id.equals("fav") || item.categories.contains(id)) && !appState.isHidden(item) && !appState.isBlocked(item)) {
                    found.add(item);
                }
            }
            return found;
        }, value -> {
            if (!id.equals(categoryId)) {
                return;
            }
            items = (ArrayList) value;
            loading = false;
            adapter.reload();
            status.setText(items.isEmpty() ? (id.equals("fav") ? "Nenhum favorito nesta seção." : "Nenhum item nesta categoria.") : "");
            status.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }, error -> {
            loading = false;
            status.setText((String) error);
        });
    }

    /** Shows the chosen category again (after a favourite was toggled in "fav"). */
    public void refresh() {
        load();
    }

    /** Puts the screen's top bar back at the top, with its title, once a search dialog in its place closes. */
    public void showTopBar(Label label) {
        activity.showTopBar(label.title);
        View bar = activity.contentLayout.getChildAt(activity.contentLayout.getChildCount() - 1);
        activity.contentLayout.removeView(bar);
        activity.contentLayout.addView(bar, 0);
    }
}
