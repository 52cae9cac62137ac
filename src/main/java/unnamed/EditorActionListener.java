package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object owner;
    public final int code;

    public EditorActionListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (code) {
            case 0:
                throw new UnsupportedOperationException("pending: search");
            case 2:
                ((MusicViewFactory) owner).panel.submitSearch();
                return true;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
