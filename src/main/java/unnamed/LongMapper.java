/*
 * Maps one long value to another through a single method.
 */
package unnamed;

public interface LongMapper {
    long map(long value);
}
