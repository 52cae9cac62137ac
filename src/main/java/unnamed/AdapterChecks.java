package unnamed;

/** Throw helper of failed argument checks; the call throws and never returns normally. */
public final class AdapterChecks {
    private AdapterChecks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
