/*
 * An abstract subtype of rv that adds no members of its own.
 */
package unnamed;

public abstract class ListBase extends rv {
}
