package unnamed;

/** Throw helper of a failed load; the call throws and never returns normally. */
public final class IoFailures {
    private IoFailures() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
