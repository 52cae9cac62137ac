package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public class PlayerEventListener implements AnalyticsListener {
    public final IntroVideoController controller;
    public final ExoPlayer player;

    public PlayerEventListener(IntroVideoController controller, ExoPlayer player) {
        this.controller = controller;
        this.player = player;
    }
}
