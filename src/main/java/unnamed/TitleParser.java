package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TitleParser {
    public static final Pattern yearPattern = Pattern.compile("\\b(19|20)\\d{2}\\b");

    /** The last year (19xx or 20xx) standing alone in a title, as in "Filme (2019)"; 0 when none. */
    public static int extractYear(String title) {
        Matcher matcher = yearPattern.matcher(title == null ? "" : title);
        int year = 0;
        while (matcher.find()) {
            year = Integer.parseInt(matcher.group());
        }
        return year;
    }
}
