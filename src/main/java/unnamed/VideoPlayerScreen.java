package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.turboflix.tv.MainActivity;

/**
 * The video player in its container: play resolves the item's StreamSource and posts
 * MainTaskRunnable 11, which builds, binds (PlayerBinding) and starts the player unless the screen
 * was released or a newer play came first (playToken grows with each play request).
 */
public class VideoPlayerScreen {
    public boolean released;
    public int playToken;
    public MainActivity activity;
    public ExoPlayer player;
    public PlayerView playerView;
    public PlayerBinding playerBinding;
    public long resumePositionMs;
    public MediaItem item;

    /** Puts the player's view in the container. */
    public void show(MainActivity activity, FrameLayout container) {
        this.activity = activity;
        playerView = new PlayerView(activity);
        playerView.setTag("player-view");
        // The controls are PlayerBinding's bar, in the view's overlay.
        playerView.setUseController(false);
        container.addView(playerView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
    }

    public void play(MediaItem item, long positionMs) {
        this.item = item;
        resumePositionMs = positionMs;
        playToken++;
        activity.mainHandler.post(new MainTaskRunnable(this, playToken, StreamSource.of(item), 11));
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        if (player != null) {
            // Where it stopped goes into the history, as PlaybackListener records each start and stop.
            activity.repository.history.record(item, player.getCurrentPosition(), player.getDuration());
            player.release();
        }
        ((ViewGroup) playerView.getParent()).removeView(playerView);
    }
}
