package unnamed;

/** Short messages shown to the user from any thread. */
public final class Notices {
    private Notices() {
    }

    public static void show(String message) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
