package unnamed;

public final class IdValidator {
    public static boolean isValid(String id) {
        throw new UnsupportedOperationException("pending: music");
    }
}
