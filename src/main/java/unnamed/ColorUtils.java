package unnamed;

public final class ColorUtils {
    public static int blend(float fraction, int from, int to) {
        throw new UnsupportedOperationException("pending: home");
    }
}
