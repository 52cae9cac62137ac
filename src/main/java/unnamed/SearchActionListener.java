package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The search screen's hooks by code: 0 back (keypad layout), 1 back (compact layout, which also
 * closes the soft keyboard), 2 and 3 resume, 4 the query changed.
 */
public class SearchActionListener implements Runnable {
    public final MediaDispatcher dispatcher;
    public final int code;

    public SearchActionListener(MediaDispatcher dispatcher, int code) {
        this.dispatcher = dispatcher;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
            case 1:
                if (code == 1) {
                    ((InputMethodManager) dispatcher.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dispatcher.queryField.getWindowToken(), 0);
                }
                // Results still on their way are dropped once the screen is left.
                dispatcher.search.shown = false;
                dispatcher.activity.showHome();
                return;
            case 2:
            case 3:
            case 4:
                dispatcher.refresh();
                return;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
