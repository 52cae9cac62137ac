package unnamed;

import java.util.List;

/** Games of one feed and the time they were fetched (0 = never). */
public class FeedResult {
    public final List items;
    public final long fetchedAt;

    /** The int argument is a constant of the call sites and is not kept. */
    public FeedResult(List items, long fetchedAt, int unused) {
        this.items = items;
        this.fetchedAt = fetchedAt;
    }
}
