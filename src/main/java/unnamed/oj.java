/*
 * The rethrow helper of ParserConfig.clone: wraps the exception in a RuntimeException, as jsoup's
 * output settings do (jsoup has no public helper for it).
 */
package unnamed;

public final class oj {

    public static void m(Throwable e) {
        throw new RuntimeException(e);
    }
}
