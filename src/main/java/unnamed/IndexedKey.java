/*
 * Pairs a string key with an int value, and builds two shared key strings once when the class
 * loads.
 */
package unnamed;

import androidx.media3.common.text.LanguageFeatureSpan;

public final class IndexedKey implements LanguageFeatureSpan {
    public final String key;
    public final int value;

    public static final String keyZero;
    public static final String keyOne;

    static {
        // Reading this field forces the platform info class to initialize first.
        // Radix 36 is used for both key strings, built from 0 and 1.
        keyZero = Integer.toString(0, 36);
        keyOne = Integer.toString(1, 36);
    }

    public IndexedKey(String key, int value) {
        this.key = key;
        this.value = value;
    }
}
