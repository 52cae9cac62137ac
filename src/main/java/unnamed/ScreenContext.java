package unnamed;

import com.turboflix.tv.MainActivity;

/** Base of the activity's screens: the activity, the repository and whether the screen is shown. */
public class ScreenContext {
    public final MainActivity activity;
    public final AccountState host;
    public final AccountState state;
    public boolean attached;

    public ScreenContext(MainActivity activity) {
        this.activity = activity;
        this.host = activity.repository;
        this.state = activity.repository;
    }
}
