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

    public static int readUInt16(byte[] data, int offset) {
        throw new UnsupportedOperationException("pending: settings");
    }

    public static void writeUInt16(byte[] data, int offset, int value) {
        throw new UnsupportedOperationException("pending: settings");
    }
}
