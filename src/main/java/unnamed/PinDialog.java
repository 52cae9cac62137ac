/*
 * Builds a PIN prompt at construction: the field sits above the builder's button row, OK runs
 * submit and Cancelar dismisses. submit checks the text through the repository. A wrong PIN clears
 * the field and keeps the dialog open; a right one dismisses it before running the action.
 */
package unnamed;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.turboflix.tv.MainActivity;

/** Asks for the parental PIN: the right one (pin_hash) runs the action, a wrong one says so. */
public class PinDialog {
    public final MainActivity activity;
    public final Runnable action;
    public final AlertDialogBuilder builder;
    public final EditText field;

    public PinDialog(MainActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
        builder = new AlertDialogBuilder(activity, "Conteúdo bloqueado");
        builder.setMessage("Digite o PIN do controle dos pais.");
        field = activity.createInputField("PIN", true);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        field.setTag("pin-field");
        LinearLayout body = (LinearLayout) builder.contentView;
        // Inserting at the button row's own index places the field directly above the buttons.
        body.addView(field, body.indexOfChild(builder.buttonRow));
        builder.addButton("OK", view -> submit());
        builder.addButton("Cancelar", new DismissClickListener(builder.dialog, 0));
        // Child 0 is the OK button, since it was added first.
        builder.buttonRow.getChildAt(0).setTag("pin-ok");
        builder.setInitialFocus(field);
    }

    public void submit() {
        if (!activity.repository.pinMatches(field.getText().toString())) {
            field.setText("");
            activity.showToast("PIN incorreto.");
            return;
        }
        builder.dialog.dismiss();
        action.run();
    }
}
