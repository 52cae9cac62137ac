package unnamed;

import com.turboflix.tv.MainActivity;

public class HistoryMenuAction implements Runnable {
    public final MainActivity activity;
    public final HistoryAdapter adapter;
    public final int code;

    public HistoryMenuAction(MainActivity activity, HistoryAdapter adapter, int code) {
        this.activity = activity;
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
            case 1:
            case 2:
            case 3:
                throw new UnsupportedOperationException("pending: history");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
