package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.turboflix.tv.MainActivity;

public class AlertDialogBuilder {
    public final MainActivity activity;
    public final String title;
    public Dialog dialog;
    public View contentView;
    public LinearLayout buttonRow;

    public AlertDialogBuilder(MainActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public static void show(MainActivity activity, String title, String message) {
        throw new UnsupportedOperationException("pending: start");
    }

    public void setMessage(String message) {
        throw new UnsupportedOperationException("pending: start");
    }

    public void addButton(String label, View.OnClickListener listener) {
        throw new UnsupportedOperationException("pending: start");
    }

    public void setInitialFocus(View view) {
        throw new UnsupportedOperationException("pending: start");
    }

    public static void showChoice(android.content.Context context, String title, String[] items, String key, int checked, SettingsListener listener) {
        throw new UnsupportedOperationException("pending: settings");
    }
}
