package unnamed;

public final class ColorUtils {
    /** Mixes two colours channel by channel: fraction 0 gives from, 1 gives to. */
    public static int blend(float fraction, int from, int to) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            color |= Math.round(a + (b - a) * fraction) << shift;
        }
        return color;
    }
}
