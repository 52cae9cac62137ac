/*
 * A one-method supplier that returns a single value of any type.
 */
package unnamed;

public interface ValueSource {
    Object value();
}
