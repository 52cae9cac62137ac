package unnamed;

/** One programme of a channel's guide. */
public class EpgEntry {
    public MediaItem channel;
    /** Start time, epoch seconds. */
    public long start;
    public String title;
    public String description;
}
