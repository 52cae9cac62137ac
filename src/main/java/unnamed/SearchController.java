package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The catalogue search: its field, result list and empty text. */
public class SearchController {
    public boolean shown;
    public int requestToken;
    public RecyclerView resultsView;
    public final ArrayList results = new ArrayList();
    public TextView emptyText;
    public RecyclerView.Adapter adapter;
    public View searchField;

    public void focusResult(int position) {
        throw new UnsupportedOperationException("pending: search");
    }
}
