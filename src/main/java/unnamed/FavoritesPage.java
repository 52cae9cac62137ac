package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import java.util.List;

/** The favorites page ("Minha lista"): kind filter buttons over a poster grid. */
public class FavoritesPage {
    public Activity activity;
    public List<Button> kindButtons;
    public String selectedKind;
    public boolean shown;
    public int requestToken;
    public View emptyText;
    public View grid;

    public void reload() {
        throw new UnsupportedOperationException("pending: history");
    }
}
