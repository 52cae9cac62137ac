package unnamed;

/**
 * Follow-up of a player callback for one playback: kind 0 advances after the end, kind 1 handles
 * a pause caused by audio focus loss or noisy audio, kind 2 retries at the queue position.
 */
public class TrackEventTask implements Runnable {
    public final TrackPlayerListener listener;
    public final long playbackId;
    public final int kind;

    public TrackEventTask(TrackPlayerListener listener, long playbackId, int kind) {
        this.listener = listener;
        this.playbackId = playbackId;
        this.kind = kind;
    }

    @Override
    public void run() {
        Player player = listener.session;
        if (!player.isCurrent(playbackId)) return;
        switch (kind) {
            case 0:
                player.skip(1, true);
                break;
            case 1:
                player.paused();
                break;
            case 2:
                player.load(player.queue.position);
                break;
        }
    }
}
