package unnamed;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** Copies source[start, end) into destination at destOffset; the ranges may overlap. */
    public static void copyInto(int destOffset, int start, int end, byte[] source, byte[] destination) {
        System.arraycopy(source, start, destination, destOffset, end - start);
    }
}
