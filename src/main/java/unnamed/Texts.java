/*
 * Joins a prefix and a long: concat(5, "id") gives "id5".
 */
package unnamed;

public final class Texts {
    private Texts() {
    }

    public static String concat(long value, String prefix) {
        return prefix + value;
    }
}
