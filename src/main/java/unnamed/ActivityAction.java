package unnamed;

import com.turboflix.tv.MainActivity;

public class ActivityAction implements Runnable {
    public final MainActivity activity;
    public final int code;

    public ActivityAction(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
