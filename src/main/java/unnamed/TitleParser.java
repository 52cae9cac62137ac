package unnamed;

public final class TitleParser {
    public static int extractYear(String title) {
        throw new UnsupportedOperationException("pending: search");
    }
}
