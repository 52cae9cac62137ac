package unnamed;

import java.util.function.ToIntFunction;

/** Order of the featured game relative to now. */
public class FeaturedOrder implements ToIntFunction<Game> {
    public final long now;

    public FeaturedOrder(long now) {
        this.now = now;
    }

    @Override
    public int applyAsInt(Game game) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
