package unnamed;

/** Rethrows a checked exception that cannot happen as an unchecked one. */
public final class ExceptionHandler {
    private ExceptionHandler() {
    }

    public static void handle(Exception e) {
        throw new RuntimeException(e);
    }
}
