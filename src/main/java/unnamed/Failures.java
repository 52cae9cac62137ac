package unnamed;

/** Throw helpers of failed argument checks; each call throws and never returns normally. */
public final class Failures {
    private Failures() {
    }

    public static void raise() {
        throw new IllegalArgumentException();
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }
}
