/*
 * The parental PIN entry: a keypad dialog; the fourth digit sends the code to the repository's
 * executor, which keeps its hash as pin_hash, and DispatchTask.accept mode 11 ends that request:
 * the dialog closes, the code empties and the flow redraws.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.turboflix.tv.MainActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CodeEntryFlow {
    public boolean waiting;
    public MainActivity screen;
    public String code = "";
    public final SettingsMenu menu;
    public final AlertDialogBuilder dialog;
    public final TextView display;

    public CodeEntryFlow(SettingsMenu menu) {
        this.menu = menu;
        screen = menu.activity;
        dialog = new AlertDialogBuilder(screen, "PIN parental");
        dialog.contentView.setTag("pin-dialog");
        dialog.setMessage("Digite os 4 números do novo PIN.");
        LinearLayout body = (LinearLayout) dialog.contentView;
        display = TvUtils.createTextView(screen, "", 28.0f);
        display.setTag("pin-code");
        body.addView(display, body.indexOfChild(dialog.buttonRow));
        for (int row = 0; row < 2; row++) {
            LinearLayout keys = screen.createRowLayout();
            for (int i = 1; i <= 5; i++) {
                int digit = (row * 5 + i) % 10;
                screen.addFocusButton(keys, String.valueOf(digit), () -> press(digit));
            }
            body.addView(keys, body.indexOfChild(dialog.buttonRow));
        }
        dialog.addButton("Apagar", view -> {
            if (!waiting && !code.isEmpty()) {
                code = code.substring(0, code.length() - 1);
                render();
            }
        });
        dialog.addButton("Cancelar", new DismissClickListener(dialog.dialog, 0));
        render();
        dialog.setInitialFocus(((LinearLayout) body.getChildAt(body.indexOfChild(display) + 1)).getChildAt(0));
    }

    private void press(int digit) {
        if (waiting) {
            return;
        }
        code += digit;
        render();
        if (code.length() == 4) {
            waiting = true;
            screen.busy = true;
            String pin = code;
            SharedPreferences prefs = screen.repository.prefs;
            screen.submitTask(() -> prefs.edit().putString("pin_hash", hash(pin)).commit(), new DispatchTask(this, dialog, 11), error -> {
                waiting = false;
                screen.busy = false;
                code = "";
                render();
                screen.showToast((String) error);
            });
        }
    }

    /** The code as dots; once the dialog has closed, the settings rows show the PIN's state. */
    public void render() {
        display.setText("●●●●".substring(0, code.length()) + "○○○○".substring(code.length()));
        if (!dialog.dialog.isShowing()) {
            menu.render();
        }
    }

    /** The form pin_hash keeps a PIN in: its SHA-256 in hexadecimal. */
    public static String hash(String pin) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
