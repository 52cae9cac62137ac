package unnamed;

import java.util.regex.Pattern;

/** Title normalisation used to find the same title twice among highlights. */
public final class TitleCleaner {
    /** Everything but letters and digits (on normalized text). */
    public static Pattern separatorPattern = Pattern.compile("[^a-z0-9]+");
    /** Release tags that don't tell titles apart (on normalized text). */
    public static Pattern noisePattern = Pattern.compile("\\b(dublado|legendado|dual|nacional|4k|uhd|fhd|hd|sd|1080p|720p)\\b");
    /** Bracketed parts such as "[L]" or "(2019)" and a trailing year. */
    private static final Pattern extrasPattern = Pattern.compile("\\[[^\\]]*\\]|\\([^)]*\\)|\\s+-?\\s*(19|20)\\d\\d\\s*$");

    private TitleCleaner() {
    }

    public static String baseTitle(String title) {
        return extrasPattern.matcher(title == null ? "" : title).replaceAll(" ").trim();
    }
}
