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
}
