package unnamed;

import com.turboflix.tv.MainActivity;

/** The information overlay of a live channel. */
public class LiveInfoPanel {
    public MainActivity activity;
    public AlertDialogBuilder activeDialog;

    public void hide() {
        throw new UnsupportedOperationException("pending: player");
    }

    public void onDialogClosed() {
        throw new UnsupportedOperationException("pending: player");
    }
}
