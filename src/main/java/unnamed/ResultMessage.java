package unnamed;

import com.turboflix.tv.MainActivity;

public class ResultMessage implements Runnable {
    public final MainActivity activity;
    public final int what;
    public final int id;
    public final Consumer callback;
    public final Object value;
    public final int kind;

    public ResultMessage(MainActivity activity, int what, int id, Consumer callback, Object value, int kind) {
        this.activity = activity;
        this.what = what;
        this.id = id;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending: start");
    }
}
