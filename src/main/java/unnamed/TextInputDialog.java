package unnamed;

import android.app.AlertDialog;
import android.widget.EditText;

/** A dialog for entering text with the remote. */
public class TextInputDialog {
    public EditText input;
    public boolean accepted;
    public AlertDialog alert;

    public void submit(String text) {
        throw new UnsupportedOperationException("pending: settings");
    }
}
