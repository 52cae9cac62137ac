package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** Ends the intro when its clip ends, and falls back when it fails; events of an older player are ignored. */
public class PlayerEventListener implements AnalyticsListener {
    public final IntroVideoController controller;
    public final ExoPlayer player;

    public PlayerEventListener(IntroVideoController controller, ExoPlayer player) {
        this.controller = controller;
        this.player = player;
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        if (controller.player == player && state == Player.STATE_ENDED) {
            controller.finishIntro();
        }
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        if (controller.player == player) {
            controller.showIntro();
        }
    }
}
