/*
 * Holds a StartTag together with an index and shares one static KindComparator.
 */
package unnamed;

public final class TagElement {

    public static final KindComparator comparator =
        new KindComparator(18);

    public final int index;
    public final StartTag startTag;

    public TagElement(StartTag startTag, int index) {
        this.startTag = startTag;
        this.index = index;
    }

}
