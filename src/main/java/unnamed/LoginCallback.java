package unnamed;

/** The catalogue refresh's callback when the settings ask for it under a LoginOverlay. */
public class LoginCallback extends CatalogRefreshCallback {
    public final AccountActions actions;
    public final LoginOverlay overlay;
    public final int kind;

    public LoginCallback(AccountActions actions, LoginOverlay overlay, int kind) {
        super(overlay.activity);
        this.actions = actions;
        this.overlay = overlay;
        this.kind = kind;
    }
}
