/*
 * A Guava ordering over a comparator whose reverse is again a ValueOrdering.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.util.Collections;
import java.util.Comparator;

public final class ValueOrdering extends Ordering {
    public final Comparator comparator;

    public ValueOrdering(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Object left, Object right) {
        return comparator.compare(left, right);
    }

    @Override
    public ValueOrdering reverse() {
        return new ValueOrdering(Collections.reverseOrder(comparator));
    }
}
