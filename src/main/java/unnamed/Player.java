package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

import com.turboflix.tv.MainActivity;

import java.util.List;

/**
 * Plays the music queue. Each playback gets a new id and its own TrackPlayerListener; callbacks
 * for an older id are ignored through isCurrent.
 */
public class Player {
    public final MainActivity activity;
    public final ResourceLoader loader;
    public final PlaybackQueue queue;
    public final PlayerSource source;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ExoPlayer player;
    public int retries;
    public boolean played;
    public Runnable pendingTimeout;

    public Player(MainActivity activity, ResourceLoader loader, PlaybackQueue queue, PlayerSource source) {
        this.activity = activity;
        this.loader = loader;
        this.queue = queue;
        this.source = source;
    }

    public boolean isCurrent(long playbackId) {
        throw new UnsupportedOperationException("pending: music");
    }

    public void showError(String message) {
        throw new UnsupportedOperationException("pending: music");
    }

    public long durationMs() {
        throw new UnsupportedOperationException("pending: music");
    }

    public void play(int startIndex, List tracks) {
        throw new UnsupportedOperationException("pending: music");
    }
}
