package unnamed;

import android.view.View;

public class FocusGroup {
    public FocusGroup(View... views) {
        throw new UnsupportedOperationException("pending: music");
    }
}
