package unnamed;

/** Delayed work of the music player for one playback; kind 2 is the buffering timeout. */
public class PlaybackTask implements Runnable {
    public final Player player;
    public final long playbackId;
    public final int kind;

    public PlaybackTask(Player player, long playbackId, int kind) {
        this.player = player;
        this.playbackId = playbackId;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending: music");
    }
}
