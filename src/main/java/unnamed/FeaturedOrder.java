package unnamed;

import java.util.function.ToIntFunction;

/** Order of the featured game: live first, then upcoming ones still ahead of now, then the rest. */
public class FeaturedOrder implements ToIntFunction<Game> {
    public final long now;

    public FeaturedOrder(long now) {
        this.now = now;
    }

    @Override
    public int applyAsInt(Game game) {
        return game.status == 1 ? 0 : game.status == 2 && game.startTime >= now ? 1 : 2;
    }
}
