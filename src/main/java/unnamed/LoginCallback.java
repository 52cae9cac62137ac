package unnamed;

public class LoginCallback {
    public final AccountActions actions;
    public final LoginOverlay overlay;
    public final int kind;

    public LoginCallback(AccountActions actions, LoginOverlay overlay, int kind) {
        this.actions = actions;
        this.overlay = overlay;
        this.kind = kind;
    }
}
