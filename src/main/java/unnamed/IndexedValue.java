/*
 * A sample of a sliding percentile: its insertion index and value.
 */
package unnamed;

public final class IndexedValue {
    public int index;
    public float value;
}
