/*
 * A mutable int holder; count starts at zero, Java's default.
 */
package unnamed;

public class Counter {
    public int count;
}
