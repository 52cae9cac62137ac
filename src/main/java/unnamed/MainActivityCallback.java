package unnamed;

import com.turboflix.tv.MainActivity;

public class MainActivityCallback implements Work, Consumer {
    public final MainActivity activity;
    public final int code;

    public MainActivityCallback(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public Object run() throws Exception {
        switch (code) {
            case 3:
                throw new UnsupportedOperationException("pending: player");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }

    @Override
    public void accept(Object value) {
        switch (code) {
            case 0:
                throw new UnsupportedOperationException("pending: history");
            case 1:
                // The activation is applied: the start goes on with it.
                activity.activationInProgress = false;
                activity.startupRoute();
                return;
            case 2:
                activity.activationInProgress = false;
                activity.showAuthError((String) value);
                return;
            case 4:
            case 5:
                throw new UnsupportedOperationException("pending: player");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
