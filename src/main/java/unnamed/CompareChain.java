/*
 * A Guava comparison chain that can start from a result already computed.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public final class CompareChain {
    public final ComparisonChain chain;

    public CompareChain(ComparisonChain chain) {
        this.chain = chain;
    }

    public static CompareChain startWith(int result) {
        return new CompareChain(ComparisonChain.start().compare(result, 0));
    }

    public CompareChain compareInts(int left, int right) {
        return new CompareChain(chain.compare(left, right));
    }

    public CompareChain compareObjects(Object left, Object right, Comparator comparator) {
        return new CompareChain(chain.compare(left, right, comparator));
    }

    public int result() {
        return chain.result();
    }
}
