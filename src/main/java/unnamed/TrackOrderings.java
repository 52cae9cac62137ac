/*
 * Orderings shared by the track comparators; FORMAT_VALUE sorts -1 (unknown) before every value.
 */
package unnamed;

import com.google.common.collect.Ordering;

public final class TrackOrderings {
    public static final Ordering FORMAT_VALUE = Ordering.from(new KindComparator(3));
}
