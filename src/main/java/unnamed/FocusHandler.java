package unnamed;

import android.view.View;

/** Focus changes by code: 1 a highlights poster. */
public class FocusHandler implements View.OnFocusChangeListener {
    public final Object target;
    public final MediaItem item;
    public final int code;

    public FocusHandler(Object target, MediaItem item, int code) {
        this.target = target;
        this.item = item;
        this.code = code;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (code) {
            case 1:
                // The highlights status line names the focused poster.
                if (hasFocus) ((MainTabsController) target).statusView.setText(item.title);
                return;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
