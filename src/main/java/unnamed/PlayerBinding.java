package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import com.turboflix.tv.MainActivity;

/** Binds the video screen's controls to its player. */
public class PlayerBinding {
    public final MainActivity activity;
    public final ExoPlayer player;

    public PlayerBinding(MainActivity activity, ExoPlayer player) {
        this.activity = activity;
        this.player = player;
    }
}
