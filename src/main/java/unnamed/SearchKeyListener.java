package unnamed;

import android.view.KeyEvent;
import android.view.View;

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
                throw new UnsupportedOperationException("pending: search");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
