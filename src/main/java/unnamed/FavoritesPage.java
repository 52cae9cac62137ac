package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorites page ("Minha lista"): kind filter buttons over a poster grid. A kind button runs
 * MainTaskRunnable 1, reload reads the favorites on the executor (MainTaskRunnable 2) and shows
 * them (3) unless a newer reload was asked for or the page was left.
 */
public class FavoritesPage {
    /** The kinds of the buttons: every kind, then live, movie and series. */
    public static final String[] KINDS = {"", "live", "movie", "series"};

    public Activity activity;
    public List<Button> kindButtons;
    public String selectedKind;
    public boolean shown;
    public int requestToken;
    public View emptyText;
    public View grid;

    public FavoritesPage(MainActivity activity) {
        this.activity = activity;
    }

    public void show() {
        MainActivity a = (MainActivity) activity;
        a.switchScreen("favorites", true);
        a.showTopBar("Minha lista");
        a.backAction = () -> {
            shown = false;
            a.showHome();
        };
        LinearLayout row = a.createRowLayout();
        kindButtons = new ArrayList<>();
        String[] labels = {"Todos", "TV ao vivo", "Filmes", "Séries"};
        for (int i = 0; i < labels.length; i++) {
            a.addFocusButton(row, labels[i], new MainTaskRunnable(this, i, KINDS, 1));
            kindButtons.add((Button) row.getChildAt(i));
            row.getChildAt(i).setTag("favorites-kind-" + i);
        }
        a.contentLayout.addView(row);
        emptyText = TvUtils.createTextView(a, "", 16.0f);
        emptyText.setTag("favorites-empty");
        a.contentLayout.addView(emptyText);
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new GridLayoutManager(a, TvUtils.isCompact(a) ? 3 : 5));
        a.contentLayout.addView(list, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0f));
        grid = list;
        shown = true;
        new MainTaskRunnable(this, 0, KINDS, 1).run();
        kindButtons.get(0).requestFocus();
    }

    /** Reads the favorites of selectedKind again; an older read still running is dropped by the token. */
    public void reload() {
        requestToken++;
        ((MainActivity) activity).repository.executor.execute(new MainTaskRunnable(this, requestToken, selectedKind, 2));
    }
}
