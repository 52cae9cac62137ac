package unnamed;

import android.view.View;
import com.turboflix.tv.MainActivity;

public class SupportClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialogBuilder dialog;
    public final int code;

    public SupportClickListener(MainActivity activity, AlertDialogBuilder dialog, int code) {
        this.activity = activity;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
            case 1:
                throw new UnsupportedOperationException("pending: account");
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
