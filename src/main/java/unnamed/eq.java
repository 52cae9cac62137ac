/*
 * Stand-in for jsoup's Entities.EscapeMode (jsoup is not on the class path).
 */
package unnamed;

public enum eq {
    base
}
