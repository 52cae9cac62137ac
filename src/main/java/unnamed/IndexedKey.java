/*
 * Pairs a string key with an int value, and builds two shared key strings once when the class
 * loads.
 */
package unnamed;

public final class IndexedKey implements Storable {
    public final String key;
    public final int value;

    public static final String keyZero;
    public static final String keyOne;

    static {
        // Reading this field forces the platform info class to initialize first.
        int sdkInt = DeviceInfo.sdkInt;
        // Radix 36 is used for both key strings, built from 0 and 1.
        keyZero = Integer.toString(0, 36);
        keyOne = Integer.toString(1, 36);
    }

    public IndexedKey(String key, int value) {
        this.key = key;
        this.value = value;
    }
}
