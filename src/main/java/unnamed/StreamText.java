package unnamed;

public final class StreamText {
    /** A channel's group (its category name) for comparison: without accents, lower case, trimmed. */
    public static String groupTitle(Object group) {
        return ProviderUtils.normalizeText(group == null ? "" : group.toString()).trim();
    }
}
