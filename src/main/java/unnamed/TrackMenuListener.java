package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

/** Runs the action at the chosen index of a music menu (the list closes itself). */
public class TrackMenuListener implements DialogInterface.OnClickListener {
    public final MusicPanel panel;
    public final ArrayList<Runnable> actions;
    public final int code;

    public TrackMenuListener(MusicPanel panel, ArrayList<Runnable> actions, int code) {
        this.panel = panel;
        this.actions = actions;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        actions.get(which).run();
    }
}
