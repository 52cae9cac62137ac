package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Sports feed parsing and the terms that match a league to live channels. */
public final class SportsUtils {
    /** Words too common in league names to pick their channels by. */
    private static final List<String> GENERIC = List.of("copa", "campeonato", "liga", "league", "torneio", "serie");

    private SportsUtils() {
    }

    /**
     * Games of a feed {"games": [{id, league, league_logo, home, away, kickoff (epoch ms), status
     * live / upcoming / finished, home_goals, away_goals}]}; fetchedAt dates the minute of live games.
     */
    public static List<Game> parseFeed(long fetchedAt, String feed) throws JSONException {
        JSONArray array = new JSONObject(feed).getJSONArray("games");
        List<Game> games = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            Game game = new Game();
            game.id = o.getString("id");
            game.league = o.optString("league");
            game.logo = o.optString("league_logo");
            game.startTime = o.optLong("kickoff", Long.MAX_VALUE);
            String status = o.optString("status");
            game.status = status.equals("live") ? 1 : status.equals("upcoming") ? 2 : status.equals("finished") ? 3 : 0;
            game.hasScore = o.has("home_goals") && o.has("away_goals");
            String home = o.optString("home");
            String away = o.optString("away");
            game.name = home + " x " + away;
            game.title = game.hasScore ? home + " " + o.getInt("home_goals") + " x " + o.getInt("away_goals") + " " + away : game.name;
            if (game.status == 1) {
                game.subtitle = "AO VIVO · " + Math.max(0L, (fetchedAt - game.startTime) / 60000L) + "'";
            } else if (game.status == 3) {
                game.subtitle = "Encerrado";
            } else if (game.startTime == Long.MAX_VALUE) {
                game.subtitle = "Horário a definir";
            } else {
                game.subtitle = new SimpleDateFormat("dd/MM · HH:mm", Locale.US).format(new Date(game.startTime));
            }
            games.add(game);
        }
        return games;
    }

    /** The whole league name, normalized: channels that carry it rank first. */
    public static String primaryTerm(String league) {
        return words(league);
    }

    /** The league's key word: channels that carry only it rank next. */
    public static String secondaryTerm(String league) {
        return leagueKey(league);
    }

    /**
     * The word of the league name that its channels are indexed by: the first one longer than three
     * letters that is not generic ("Copa Libertadores" gives "libertadores"), else the whole name.
     */
    public static String leagueKey(String league) {
        String words = words(league);
        for (String word : words.split(" ")) {
            if (word.length() > 3 && !GENERIC.contains(word)) {
                return word;
            }
        }
        return words;
    }

    /** Lower case without accents, with every run of other characters as one space. */
    public static String words(String text) {
        return ProviderUtils.normalizeText(text).replaceAll("[^a-z0-9]+", " ").trim();
    }
}
