package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

/** Installs the save handler of the playlist dialog once it is shown, so that a bad name keeps it open. */
public class DialogShowListener implements DialogInterface.OnShowListener {
    public final MusicPanel panel;
    public final EditText input;
    public final String playlistId;
    public final Track track;

    public DialogShowListener(MusicPanel panel, EditText input, String playlistId, Track track) {
        this.panel = panel;
        this.input = input;
        this.playlistId = playlistId;
        this.track = track;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new ClickHandler(panel, input, playlistId, track, 1));
    }
}
