package unnamed;

import java.util.List;

/** Sports feed parsing and the terms that match a league to live channels. */
public final class SportsUtils {
    private SportsUtils() {
    }

    public static List<Game> parseFeed(long fetchedAt, String feed) {
        throw new UnsupportedOperationException("pending: sports");
    }

    public static String primaryTerm(String league) {
        throw new UnsupportedOperationException("pending: sports");
    }

    public static String secondaryTerm(String league) {
        throw new UnsupportedOperationException("pending: sports");
    }

    public static String leagueKey(String league) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
