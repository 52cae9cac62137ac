package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * D-pad down on the search screen's back button (0) goes to the first result, or to the first
 * key when there is none; on the query field (1) it goes to the first key.
 */
public class SearchKeyListener implements View.OnKeyListener {
    public final MediaDispatcher dispatcher;
    public final int code;

    public SearchKeyListener(MediaDispatcher dispatcher, int code) {
        this.dispatcher = dispatcher;
        this.code = code;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (code) {
            case 0:
            case 1:
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                View firstResult = dispatcher.results.getChildAt(0);
                (code == 0 && firstResult != null ? firstResult : dispatcher.keyViews.get(0)).requestFocus();
                return true;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
