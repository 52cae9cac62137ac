package unnamed;

/** One match of the sports feed; status 1 = live, 2 = upcoming, 3 = finished. */
public class Game {
    public String id;
    public String name;
    public String title;
    public String subtitle;
    public String league;
    public int status;
    public boolean hasScore;
    /** Start time in epoch ms, Long.MAX_VALUE when unknown. */
    public long startTime;
    /** The league's logo URL ("" when the feed gives none). */
    public String logo;
}
