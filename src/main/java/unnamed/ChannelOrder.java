package unnamed;

import java.util.function.ToIntFunction;

/** Rank of a live channel against a league's terms: 0 with the primary, 1 with the secondary, else 2. */
public class ChannelOrder implements ToIntFunction<MediaItem> {
    public final String primary;
    public final String secondary;

    public ChannelOrder(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public int applyAsInt(MediaItem item) {
        String title = " " + SportsUtils.words(item.title) + " ";
        return title.contains(" " + primary + " ") ? 0 : title.contains(" " + secondary + " ") ? 1 : 2;
    }
}
