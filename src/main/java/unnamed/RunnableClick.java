/*
 * A click listener that runs its stored action only when its code is 4. Any other code makes every
 * click throw IllegalArgumentException.
 */
package unnamed;

import android.view.View;

/** Clicks by code: 4 runs the action. */
public class RunnableClick implements View.OnClickListener {
    public final Runnable action;
    public final int code;

    public RunnableClick(Runnable action, int code) {
        this.action = action;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 4:
                action.run();
                return;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
