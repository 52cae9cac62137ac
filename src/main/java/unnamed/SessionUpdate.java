/*
 * An empty class with no fields or methods, passed to SessionController.apply.
 */
package unnamed;

public class SessionUpdate {
}
