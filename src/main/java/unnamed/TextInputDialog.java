package unnamed;

import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.turboflix.tv.MainActivity;

/**
 * A dialog for entering text with the remote, for a field of a screen. OK (TaskRunnable 5) or the
 * keyboard's Done (TaskRunnable 6) puts the typed text in the field and closes it; once closed
 * that way, the dialog's value, the field's text, goes to the consumer (TaskRunnable 0).
 */
public class TextInputDialog implements ValueSource {
    public EditText input;
    public boolean accepted;
    public AlertDialog alert;
    public final EditText field;

    public TextInputDialog(MainActivity activity, String title, EditText field, ValueConsumer consumer) {
        this.field = field;
        input = activity.createInputField(title, false);
        input.setTag("text-input");
        input.setText(field.getText());
        input.setSelection(input.length());
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setOnEditorActionListener((view, actionId, event) -> {
            input.post(new TaskRunnable(this, view.getText().toString(), 6));
            return true;
        });
        alert = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setPositiveButton("OK", (dialog, which) -> new TaskRunnable(this, field, 5).run())
                .setNegativeButton("Cancelar", null)
                .create();
        alert.setOnDismissListener(dialog -> {
            if (accepted) {
                new TaskRunnable(this, consumer, 0).run();
            }
        });
        alert.show();
        input.requestFocus();
    }

    /** The text as submitted: it replaces the typed text and is accepted as OK accepts it. */
    public void submit(String text) {
        input.setText(text);
        input.setSelection(input.length());
        new TaskRunnable(this, field, 5).run();
    }

    @Override
    public Object value() {
        return field.getText().toString().trim();
    }
}
