package unnamed;

/** Throw helper of rejected user input; the call throws and never returns normally. */
public final class InputErrors {
    private InputErrors() {
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }
}
