/*
 * A mutable pair of int bounds with no check that start precedes end.
 */
package unnamed;

public class TimeRange {
    public int start;
    public int end;
}
