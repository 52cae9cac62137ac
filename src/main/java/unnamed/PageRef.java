/*
 * Holds a Page together with an index and shares one static KindComparator.
 */
package unnamed;

public final class PageRef {

    public static final KindComparator pool =
        new KindComparator(18);

    public final int index;
    public final Page source;

    public PageRef(Page source, int index) {
        this.source = source;
        this.index = index;
    }

}
