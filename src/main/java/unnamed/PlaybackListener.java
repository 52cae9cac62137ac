package unnamed;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public class PlaybackListener implements AnalyticsListener, Player.Listener {
    public final int code;
    public final VideoPlayerScreen screen;
    public final int token;

    public PlaybackListener(int code) {
        this.code = code;
        this.screen = null;
        this.token = 0;
    }

    public PlaybackListener(VideoPlayerScreen screen, int token) {
        this.code = -1;
        this.screen = screen;
        this.token = token;
    }

    /** Each start and stop of the screen's current play records the played item with its position in the history. */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (!screen.released && screen.playToken == token) {
            screen.activity.repository.history.record(screen.item, screen.player.getCurrentPosition(), screen.player.getDuration());
        }
    }
}
