/*
 * Sort key giving the absolute difference between the year extracted from a MediaItem's title and
 * targetYear, so closer years give smaller keys.
 */
package unnamed;

import java.util.function.ToIntFunction;

public final class YearDistanceKey implements ToIntFunction {
    public final int targetYear;

    public YearDistanceKey(int targetYear) {
        this.targetYear = targetYear;
    }

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        return Math.abs(TitleParser.extractYear(((MediaItem) obj).title) - this.targetYear);
    }
}
