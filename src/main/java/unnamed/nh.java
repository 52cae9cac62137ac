/*
 * Stand-in for jsoup's DataUtil charset default (jsoup is not on the class path).
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class nh {
    public static final Charset a = StandardCharsets.UTF_8;
}
