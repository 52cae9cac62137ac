package unnamed;

/** Receives the choice made in a settings dialog; kind 3 is the default video quality. */
public class SettingsListener {
    public final SettingsMenu menu;
    public final int kind;

    public SettingsListener(SettingsMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }
}
