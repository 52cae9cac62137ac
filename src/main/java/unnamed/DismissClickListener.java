/*
 * Click listener whose code picks the action: code 0 dismisses the held dialog on each click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int code;

    public DismissClickListener(Dialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                dialog.dismiss();
                return;
            default:
                // Any other code is accepted by the constructor and only fails when a click
                // arrives.
                throw new IllegalArgumentException("code " + code);
        }
    }
}
