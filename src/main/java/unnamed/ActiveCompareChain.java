/*
 * The comparison chain that has not decided yet.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

public final class ActiveCompareChain {
    public static final CompareChain INSTANCE = new CompareChain(ComparisonChain.start());
}
