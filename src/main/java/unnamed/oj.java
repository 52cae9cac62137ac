/*
 * Stand-in for jsoup's rethrow helper (jsoup is not on the class path).
 */
package unnamed;

public final class oj {

    public static void m(Throwable e) {
        throw new RuntimeException(e);
    }
}
