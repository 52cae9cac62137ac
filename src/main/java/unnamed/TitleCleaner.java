package unnamed;

import java.util.regex.Pattern;

/** Title normalisation used to find the same title twice among highlights. */
public final class TitleCleaner {
    public static Pattern separatorPattern;
    public static Pattern noisePattern;

    private TitleCleaner() {
    }

    public static String baseTitle(String title) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
