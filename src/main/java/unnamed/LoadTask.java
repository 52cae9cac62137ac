package unnamed;

import okhttp3.Call;

/** Cancellation token of one music load; the HTTP calls of the load are attached to it. */
public class LoadTask {
    public void cancel() {
        throw new UnsupportedOperationException("pending: music");
    }

    public void attachCall(Call call) {
        throw new UnsupportedOperationException("pending: music");
    }
}
