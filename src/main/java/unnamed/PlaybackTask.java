package unnamed;

/**
 * Delayed work of the music player for one playback: kind 1 follows the position while playing,
 * kind 2 is the buffering timeout.
 */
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
        if (!player.isCurrent(playbackId) || player.player == null) return;
        if (kind == 1) {
            player.queue.position = player.player.getCurrentPosition();
            player.source.refresh();
            player.tick();
            return;
        }
        player.player.stop();
        player.showError("Não foi possível carregar esta música. Verifique a conexão e tente novamente.");
    }
}
