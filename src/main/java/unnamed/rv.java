/*
 * An empty abstract class declaring no fields or methods of its own.
 */
package unnamed;

public abstract class rv {
}
