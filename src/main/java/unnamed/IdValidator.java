package unnamed;

/** Ids of the music service: 1 to 100 letters, digits, '_' or '-'. */
public final class IdValidator {
    public static boolean isValid(String id) {
        return id != null && id.matches("[A-Za-z0-9_-]{1,100}");
    }
}
