package unnamed;

import android.content.DialogInterface;

/** Receives the choice made in a settings dialog; kind 3 is the default video quality. */
public class SettingsListener implements DialogInterface.OnClickListener {
    public final SettingsMenu menu;
    public final int kind;

    public SettingsListener(SettingsMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    /** Kind 3 keeps the chosen quality's index as video_quality, the pref the player reads. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 3) {
            menu.settings.prefs.edit().putInt("video_quality", which).apply();
        }
        dialog.dismiss();
        menu.render();
    }
}
