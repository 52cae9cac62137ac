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
                // The login's (0) or the trial's (1) dialog gives way to this device's code, which
                // support needs to activate it on the panel.
                dialog.dialog.dismiss();
                AlertDialogBuilder.show(activity, "Fale com Suporte", "Informe ao suporte o código deste aparelho: " + activity.repository.deviceId);
                return;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
