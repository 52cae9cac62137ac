package unnamed;

import com.turboflix.tv.MainActivity;

import org.json.JSONObject;

/** Applies the account data received from the panel and builds this device's catalogue. */
public class ActivationTask implements Work {
    public final int kind;
    public final MainActivity activity;
    public final JSONObject account;
    public final OverlayTask done;

    public ActivationTask(int kind, MainActivity activity, JSONObject account, OverlayTask done) {
        this.kind = kind;
        this.activity = activity;
        this.account = account;
        this.done = done;
    }

    @Override
    public Object run() throws Exception {
        throw new UnsupportedOperationException("pending: account");
    }
}
