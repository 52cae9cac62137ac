/*
 * A DASH representation as a SegmentIndexCursor sees it: its segment index, or null when it has none.
 */
package unnamed;

public abstract class StreamRepresentation {

    public abstract SegmentTimeline getIndex();
}
