package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.turboflix.tv.MainActivity;

/**
 * A dialog in the app's style, shown as soon as it is built: the title, an optional message, and a
 * row of buttons that the caller adds.
 */
public class AlertDialogBuilder {
    public final MainActivity activity;
    public final String title;
    public Dialog dialog;
    public View contentView;
    public LinearLayout buttonRow;
    private final LinearLayout body;

    public AlertDialogBuilder(MainActivity activity, String title) {
        this.activity = activity;
        this.title = title;
        body = activity.createVerticalLayout();
        int pad = TvUtils.dp(activity, 24.0f);
        body.setPadding(pad, pad, pad, pad);
        body.setBackgroundColor(-15525342);
        body.addView(TvUtils.createTextView(activity, title, 22.0f));
        buttonRow = activity.createRowLayout();
        body.addView(buttonRow);
        contentView = body;
        dialog = new Dialog(activity);
        dialog.setContentView(body);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }

    /** A dialog with the message and an OK button that closes it. */
    public static void show(MainActivity activity, String title, String message) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity, title);
        builder.setMessage(message);
        builder.addButton("OK", new DismissClickListener(builder.dialog, 0));
        builder.setInitialFocus(builder.buttonRow.getChildAt(0));
    }

    /** The message goes between the title and the buttons. */
    public void setMessage(String message) {
        TextView text = TvUtils.createTextView(activity, message, 16.0f);
        text.setTextColor(-3811086);
        text.setPadding(0, TvUtils.dp(activity, 12.0f), 0, TvUtils.dp(activity, 16.0f));
        body.addView(text, body.indexOfChild(buttonRow));
    }

    public void addButton(String label, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        buttonRow.addView(button);
    }

    public void setInitialFocus(View view) {
        view.requestFocus();
    }

    /** A list of items with the checked one marked; the list carries key as its tag. */
    public static void showChoice(android.content.Context context, String title, String[] items, String key, int checked, SettingsListener listener) {
        android.app.AlertDialog choice = new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, listener)
                .show();
        choice.getListView().setTag(key);
    }
}
