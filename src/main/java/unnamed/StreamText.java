package unnamed;

public final class StreamText {
    public static String groupTitle(Object group) {
        throw new UnsupportedOperationException("pending: player");
    }
}
