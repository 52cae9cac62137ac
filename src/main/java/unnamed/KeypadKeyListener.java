package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import java.util.ArrayList;

/**
 * D-pad moves on the search screen by group: 0 the 6×6 letter keys, 1 the controls under them
 * (Voz, Espaço, ⌫), 2 the navigation buttons. A move off the keys' right edge goes to the results.
 */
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
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        ArrayList<Button> keys = dispatcher.keyViews;
        ArrayList<Button> controls = dispatcher.controlButtons;
        ArrayList<Button> buttons = code == 1 ? controls : dispatcher.navButtons;
        View firstResult = dispatcher.results.getChildAt(0);
        View target;
        switch (code) {
            case 0:
                int row = index / 6;
                int col = index % 6;
                target = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? (col > 0 ? keys.get(index - 1) : null)
                        : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? (col < 5 ? keys.get(index + 1) : firstResult)
                        : keyCode == KeyEvent.KEYCODE_DPAD_UP ? (row > 0 ? keys.get(index - 6) : dispatcher.queryField)
                        // The bottom row leads to the control under it: Voz, Espaço or ⌫.
                        : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? (row < 5 ? keys.get(index + 6) : controls.get(col == 0 ? 0 : col == 5 ? 2 : 1))
                        : null;
                break;
            case 1:
            case 2:
                target = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? (index > 0 ? buttons.get(index - 1) : null)
                        : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? (index < buttons.size() - 1 ? buttons.get(index + 1) : firstResult)
                        // Up from a control goes to the key above it; down from a navigation button to the first key.
                        : code == 1 && keyCode == KeyEvent.KEYCODE_DPAD_UP ? keys.get(index == 0 ? 30 : index == 1 ? 32 : 35)
                        : code == 2 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? keys.get(0)
                        : null;
                break;
            default:
                throw new IllegalArgumentException("code " + code);
        }
        if (target == null) {
            return false;
        }
        target.requestFocus();
        return true;
    }
}
