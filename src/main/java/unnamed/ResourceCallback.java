package unnamed;

/** Lets the music loader check that the panel's account is still the one it started with. */
public class ResourceCallback {
    public final MusicPanel panel;
    public final String expectedKey;
    public final AccountState expected;

    public ResourceCallback(MusicPanel panel, String expectedKey, AccountState expected) {
        this.panel = panel;
        this.expectedKey = expectedKey;
        this.expected = expected;
    }
}
