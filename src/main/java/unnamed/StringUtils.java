package unnamed;

public final class StringUtils {
    /** Null, empty or only blanks. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean hasText(String text) {
        return !isEmpty(text);
    }

    /** The text for a message line: blanks and line breaks folded into single spaces. */
    public static String cleanText(String text) {
        return text == null ? "" : text.replaceAll("\\s+", " ").trim();
    }

    /** The first message along the error's causes, or "" when none has one. */
    public static String describe(Throwable error) {
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (hasText(cause.getMessage())) {
                return cause.getMessage().trim();
            }
        }
        return "";
    }

    /** The big-endian (network order) unsigned 16-bit number at offset. */
    public static int readUInt16(byte[] data, int offset) {
        return (data[offset] & 0xFF) << 8 | (data[offset + 1] & 0xFF);
    }

    /** Writes the low 16 bits of value at offset, big-endian (network order). */
    public static void writeUInt16(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >>> 8);
        data[offset + 1] = (byte) value;
    }
}
