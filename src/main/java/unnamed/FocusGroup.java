package unnamed;

import android.view.View;

/** Chains D-pad "forward" focus through the views in the given order, the last back to the first. */
public class FocusGroup {
    public FocusGroup(View... views) {
        for (View view : views) {
            if (view.getId() == View.NO_ID) view.setId(View.generateViewId());
        }
        for (int i = 0; i < views.length; i++) {
            views[i].setNextFocusForwardId(views[(i + 1) % views.length].getId());
        }
    }
}
