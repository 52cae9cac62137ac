/*
 * Editor-action listener whose code picks both the owner's type and the handling. Code 0 casts
 * owner to MediaDispatcher and code 2 to MusicViewFactory, so a mismatched owner fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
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
                // The keyboard's search key: the query joins the recent searches, the keyboard
                // closes and the first result takes focus.
                MediaDispatcher dispatcher = (MediaDispatcher) owner;
                dispatcher.remember();
                ((InputMethodManager) dispatcher.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The check keeps getChildAt(0) from giving null when there are no results yet.
                if (dispatcher.results.getChildCount() > 0) {
                    dispatcher.results.getChildAt(0).requestFocus();
                }
                // True is returned for any action id, since actionId is never checked.
                return true;
            case 2:
                ((MusicViewFactory) owner).panel.submitSearch();
                return true;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
