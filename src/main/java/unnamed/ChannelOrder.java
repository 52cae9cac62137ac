package unnamed;

import java.util.function.ToIntFunction;

/** Rank of a live channel against a league's primary and secondary terms. */
public class ChannelOrder implements ToIntFunction<MediaItem> {
    public final String primary;
    public final String secondary;

    public ChannelOrder(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public int applyAsInt(MediaItem item) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
