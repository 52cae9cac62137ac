package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.turboflix.tv.MainActivity;

import java.util.List;
import java.util.Random;

/**
 * Plays the music queue. Each playback gets a new id and its own TrackPlayerListener; callbacks
 * for an older id are ignored through isCurrent. Every change of the queue is saved through the
 * panel that owns the source, and shown through source.refresh.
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
    public long playbackId;
    public TrackPlayerListener listener;
    public LoadTask loadTask;
    public Runnable ticker;

    public Player(MainActivity activity, ResourceLoader loader, PlaybackQueue queue, PlayerSource source) {
        this.activity = activity;
        this.loader = loader;
        this.queue = queue;
        this.source = source;
    }

    public boolean isCurrent(long playbackId) {
        return playbackId == this.playbackId;
    }

    public void showError(String message) {
        if (pendingTimeout != null) handler.removeCallbacks(pendingTimeout);
        queue.state = "error";
        queue.error = message;
        queue.playing = false;
        source.refresh();
    }

    /** The player's duration once known, else the track's own. */
    public long durationMs() {
        Track track = queue.current();
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        return duration > 0L ? duration : track == null ? 0L : track.durationSeconds * 1000L;
    }

    /** Replaces the queue with tracks and plays from startIndex. */
    public void play(int startIndex, List tracks) {
        queue.items.clear();
        queue.items.addAll(tracks);
        queue.index = startIndex;
        queue.rebuildOrder(new Random());
        startTrack();
    }

    /** Plays the current track from its start as a new playback (retry count and history mark reset). */
    public void startTrack() {
        retries = 0;
        played = false;
        load(0L);
    }

    /** Loads the current track at position under a new playback id and starts it. */
    public void load(long position) {
        Track track = queue.current();
        if (track == null) return;
        playbackId++;
        if (pendingTimeout != null) handler.removeCallbacks(pendingTimeout);
        if (loadTask != null) loadTask.cancel();
        loadTask = new LoadTask();
        if (player == null) {
            player = new ExoPlayer.Builder(activity).build();
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build(), true);
            player.setHandleAudioBecomingNoisy(true);
        }
        if (listener != null) player.removeListener(listener);
        listener = new TrackPlayerListener(this, playbackId, track);
        player.addListener(listener);
        player.setMediaSource(new ProgressiveMediaSource.Factory(new OkHttpDataSource.Factory(new DispatchTask(loader, loadTask, 0)))
                .createMediaSource(MediaItem.fromUri(loader.streamUrl(track))), position);
        player.prepare();
        player.play();
        queue.position = position;
        queue.state = "loading";
        queue.error = "";
        queue.playing = true;
        tick();
        changed();
    }

    /** Pauses, resumes, or (after an error, an end or a restore) loads the current track at its position. */
    public void toggle() {
        if (queue.current() == null) return;
        if (player == null || queue.state.equals("error") || player.getPlaybackState() == ExoPlayer.STATE_IDLE
                || player.getPlaybackState() == ExoPlayer.STATE_ENDED) {
            retries = 0;
            played = false;
            load(queue.position);
            return;
        }
        queue.playing = !queue.playing;
        if (queue.playing) player.play();
        else player.pause();
        queue.position = player.getCurrentPosition();
        tick();
        changed();
    }

    /**
     * Moves step places through the play order. Past either end it wraps when repeating all and
     * otherwise stays; ended means the track finished: repeat one plays it again, and at the end of
     * the queue playback stops.
     */
    public void skip(int step, boolean ended) {
        if (ended && queue.repeat == 2) {
            startTrack();
            return;
        }
        int size = queue.order.size();
        int at = queue.order.indexOf(queue.index) + step;
        if (size == 0 || (at < 0 || at >= size) && queue.repeat != 1) {
            if (ended) {
                queue.playing = false;
                queue.position = 0L;
                changed();
            }
            return;
        }
        queue.index = queue.order.get((at + size) % size);
        startTrack();
    }

    public void toggleShuffle() {
        queue.shuffle = !queue.shuffle;
        queue.rebuildOrder(new Random());
        changed();
    }

    /** none → all → one → none. */
    public void cycleRepeat() {
        queue.repeat = (queue.repeat + 1) % 3;
        changed();
    }

    public void seekTo(long positionMs) {
        queue.position = positionMs;
        if (player != null) player.seekTo(positionMs);
        changed();
    }

    /** A pause that the system caused (audio focus lost, headphones out). */
    public void paused() {
        queue.playing = false;
        if (player != null) queue.position = player.getCurrentPosition();
        changed();
    }

    /** Follows the position once a second while playing. */
    public void tick() {
        if (ticker != null) handler.removeCallbacks(ticker);
        if (queue.playing) handler.postDelayed(ticker = new PlaybackTask(this, playbackId, 1), 1000L);
    }

    /** Stops and frees the player; the queue stays. */
    public void release() {
        playbackId++;
        if (pendingTimeout != null) handler.removeCallbacks(pendingTimeout);
        if (ticker != null) handler.removeCallbacks(ticker);
        if (loadTask != null) loadTask.cancel();
        if (player != null) player.release();
        player = null;
        listener = null;
        queue.playing = false;
        queue.state = "";
    }

    private void changed() {
        ((MusicPanel) source.owner).saveState();
        source.refresh();
    }
}
