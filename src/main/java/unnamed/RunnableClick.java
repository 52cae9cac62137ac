package unnamed;

import android.view.View;

public class RunnableClick implements View.OnClickListener {
    public final Runnable action;
    public final int code;

    public RunnableClick(Runnable action, int code) {
        this.action = action;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
