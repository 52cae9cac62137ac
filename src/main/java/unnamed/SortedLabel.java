/*
 * A label with its sort position.
 */
package unnamed;

public final class SortedLabel {
    public int order;
    public String label;
}
