package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** Live channels of one catalog list, indexed by each word of their titles (see SportsUtils.leagueKey). */
public class GamesCache {
    public List source;
    public HashMap<String, List<MediaItem>> channelsByKey = new HashMap<>();

    public GamesCache(List source) {
        this.source = source;
        for (MediaItem item : (List<MediaItem>) source) {
            for (String word : new HashSet<>(List.of(SportsUtils.words(item.title).split(" ")))) {
                channelsByKey.computeIfAbsent(word, k -> new ArrayList<>()).add(item);
            }
        }
    }
}
