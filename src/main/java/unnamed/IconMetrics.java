package unnamed;

/** Shared colours of titles and icons. */
public final class IconMetrics {
    public static int TITLE_COLOR = -15474;

    private IconMetrics() {
    }

    public static int iconColor;
}
