package unnamed;

import java.util.ArrayList;

import okhttp3.Call;

/** Cancellation token of one music load; the HTTP calls of the load are attached to it. */
public class LoadTask {
    public volatile boolean cancelled;
    private final ArrayList<Call> calls = new ArrayList<>();

    public synchronized void cancel() {
        cancelled = true;
        for (Call call : calls) call.cancel();
        calls.clear();
    }

    /** A call attached after cancel is cancelled at once. */
    public synchronized void attachCall(Call call) {
        if (cancelled) call.cancel();
        else calls.add(call);
    }
}
