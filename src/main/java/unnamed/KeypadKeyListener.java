package unnamed;

import android.view.KeyEvent;
import android.view.View;

public class KeypadKeyListener implements View.OnKeyListener {
    public final MediaDispatcher dispatcher;
    public final int index;
    public final int code;

    public KeypadKeyListener(MediaDispatcher dispatcher, int index, int code) {
        this.dispatcher = dispatcher;
        this.index = index;
        this.code = code;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (code) {
            case 0:
            case 1:
            case 2:
                throw new UnsupportedOperationException("pending: search");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
