package unnamed;

import com.turboflix.tv.MainActivity;

/**
 * A notice that closes itself after a few seconds (TaskRunnable 9), unless the user has started
 * to use it: a key pressed in it keeps it open until OK.
 */
public class AutoDismiss {
    public boolean keepOpen;

    public AutoDismiss(MainActivity activity, String title, String message) {
        AlertDialogBuilder notice = new AlertDialogBuilder(activity, title);
        notice.contentView.setTag("notice-dialog");
        notice.setMessage(message);
        notice.addButton("OK", new DismissClickListener(notice.dialog, 0));
        notice.dialog.setOnKeyListener((dialog, keyCode, event) -> {
            keepOpen = true;
            return false;
        });
        notice.setInitialFocus(notice.buttonRow.getChildAt(0));
        activity.mainHandler.postDelayed(new TaskRunnable(this, notice, 9), 4000L);
    }
}
