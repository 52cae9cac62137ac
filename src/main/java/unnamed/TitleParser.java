package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TitleParser {
    public static final Pattern yearPattern = Pattern.compile("\\b(19|20)\\d{2}\\b");

    /** The last year (1900-2099) written in the title, as in "Filme (2021)", or 0 without one. */
    public static int extractYear(String title) {
        Matcher matcher = yearPattern.matcher(title == null ? "" : title);
        int year = 0;
        while (matcher.find()) {
            year = Integer.parseInt(matcher.group());
        }
        return year;
    }
}
