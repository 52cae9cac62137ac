package unnamed;

import android.widget.FrameLayout;

/** Card of one game: large on the sports screen, small in the highlights agenda. */
public class FeaturedCard extends FrameLayout {
    public final SportsPanel panel;
    public final boolean large;

    public FeaturedCard(SportsPanel panel, boolean large) {
        super(panel.activity);
        this.panel = panel;
        this.large = large;
    }

    public void bind(Game game) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
