package unnamed;

public final class StringUtils {
    public static boolean isEmpty(String text) {
        throw new UnsupportedOperationException("pending: start");
    }

    public static boolean hasText(String text) {
        throw new UnsupportedOperationException("pending: start");
    }

    public static String cleanText(String text) {
        throw new UnsupportedOperationException("pending: start");
    }

    public static String describe(Throwable error) {
        throw new UnsupportedOperationException("pending: start");
    }

    public static int readUInt16(byte[] data, int offset) {
        throw new UnsupportedOperationException("pending: settings");
    }

    public static void writeUInt16(byte[] data, int offset, int value) {
        throw new UnsupportedOperationException("pending: settings");
    }
}
