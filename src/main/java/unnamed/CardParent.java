package unnamed;

import com.turboflix.tv.MainActivity;

/** Host of the home screen's bottom menu bar. */
public class CardParent {
    public MainActivity activity;
    public int accentColor;

    public int dp(float value) {
        throw new UnsupportedOperationException("pending: home");
    }
}
