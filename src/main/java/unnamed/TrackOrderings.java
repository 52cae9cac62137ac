/*
 * Orderings shared by the track comparators; FORMAT_VALUE sorts -1 (unknown) before every value.
 */
package unnamed;

public final class TrackOrderings {
    public static final ValueOrdering FORMAT_VALUE = new ValueOrdering(new KindComparator(3));
}
