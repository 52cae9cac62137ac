package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.turboflix.tv.MainActivity;

/** The video player screen; playToken grows with each play request. */
public class VideoPlayerScreen {
    public boolean released;
    public int playToken;
    public MainActivity activity;
    public ExoPlayer player;
    public PlayerView playerView;
    public PlayerBinding playerBinding;
    public long resumePositionMs;
}
