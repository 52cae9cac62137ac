/*
 * The value a TimedEntry carries.
 */
package unnamed;

public final class Payload {
}
