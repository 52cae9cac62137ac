package unnamed;

import android.widget.PopupWindow;

/**
 * The audio (kind 0) or text track list of the player controls (media3 PlayerControlView's
 * TrackSelectionAdapter); controls and owner are the controls holding the settings menu and its
 * window.
 */
public class TrackSelectionDialog {
    public int kind;
    public ControlView controls;
    public ControlView owner;

    public static class ControlView {
        public SettingsAdapter menu;
        public PopupWindow dialog;
    }

    public static class SettingsAdapter {
        public String[] labels;
    }
}
