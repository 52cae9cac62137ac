package unnamed;

/** One programme of a channel's guide. */
public class EpgEntry {
    public StreamItem channel;
    public long start;
    public String title;
}
