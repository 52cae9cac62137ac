/*
 * Reacts to player callbacks for one track playback in a music session, ignoring any callback
 * whose playbackId is no longer current. State changes update the shared queue state, manage a
 * single pending timeout on the session handler and refresh the source. Errors retry once or show
 * a message. The first real playback records the track in the library's recent list. Follow-up
 * work is posted to the handler as TrackEventTask instances, so it runs after the callback
 * returns.
 */
package unnamed;

import android.os.Handler;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player.Commands;
import androidx.media3.common.Player.Listener;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;

import java.util.LinkedList;
import java.util.List;

public final class TrackPlayerListener implements Listener {
    /**
     * Shared playback controller; its queue, handler, player, retry counter and played flag are
     * read and changed by every callback.
     */
    public final Player session;
    /**
     * Identity of the playback this listener belongs to; compared through isCurrent so late
     * callbacks from a replaced playback do nothing.
     */
    public final long playbackId;
    public final Track queueEntry;

    public TrackPlayerListener(Player session, long playbackId, Track queueEntry) {
        this.session = session;
        this.playbackId = playbackId;
        this.queueEntry = queueEntry;
    }

    // Playback states: 4 = ended, 3 = ready, 2 = buffering
    @Override
    public void onPlaybackStateChanged(int state) {
        Player logic = session;
        PlaybackQueue queue = logic.queue;
        Handler handler = logic.handler;
        long id = playbackId;
        // Stale playback: skipping here also avoids touching the timeout that belongs to the newer
        // playback.
        if (!logic.isCurrent(id)) return;
        if (state == 4) {
            handler.post(new TrackEventTask(this, id, 0));
            return;
        }
        if (state == 3) {
            // Only one timeout is ever pending; readiness cancels the one scheduled on buffering.
            if (logic.pendingTimeout != null) {
                handler.removeCallbacks(logic.pendingTimeout);
            }
            queue.state = logic.player.isPlaying() ? "playing" : "ready";
        } else if (state == 2) {
            queue.state = "loading";
            // Cancelling before rescheduling keeps a single timeout, so repeated buffering
            // callbacks restart the 30 s window instead of stacking tasks.
            if (logic.pendingTimeout != null) {
                handler.removeCallbacks(logic.pendingTimeout);
            }
            // The task is stored in pendingTimeout so a later ready or buffering callback can
            // cancel it; if neither arrives within 30000 ms, PlaybackTask kind 2 runs.
            handler.postDelayed(logic.pendingTimeout = new PlaybackTask(logic, id, 2), 30000L);
        }
        // Ended returns earlier, so only ready, buffering and other states reach this refresh.
        logic.source.refresh();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player logic = session;
        PlaybackQueue queue = logic.queue;
        long id = playbackId;
        if (!logic.isCurrent(id)) return;
        // Resume point is the larger of the saved queue position and the player's current
        // position; for example 42000 saved and 45000 reported resumes at 45000.
        long position = Math.max(queue.position, logic.player.getCurrentPosition());
        int httpStatus = 0;
        Throwable throwable = error;
        // Walks the cause chain and takes the status from the first f10 found; if none is found,
        // the status stays 0.
        while (throwable != null) {
            if (throwable instanceof InvalidResponseCodeException) {
                httpStatus = ((InvalidResponseCodeException) throwable).responseCode;
                break;
            }
            throwable = throwable.getCause();
        }
        boolean retriable = httpStatus == 404 || httpStatus == 410 || httpStatus == 416
            || httpStatus == 500 || httpStatus == 502 || httpStatus == 503 || httpStatus == 504
            || error.errorCode == 2001
            || error.errorCode == 2002;
        // Transient failures are retried once from the last known position
        if (retriable && logic.retries++ < 1) {
            queue.position = position;
            logic.handler.post(new TrackEventTask(this, id, 2));
            return;
        }
        // No status and no network error gives the generic retry message; 401 or 403 the
        // unauthorized-access one; 429, 503 and 504 their own; any other status or network error
        // the connection message.
        logic.showError(httpStatus == 0 && error.errorCode != 2001 && error.errorCode != 2002
                ? "Não foi possível reproduzir esta faixa. Pressione Reproduzir para tentar novamente."
                : httpStatus != 401 && httpStatus != 403
                ? httpStatus == 429 ? "Muitas solicitações. Aguarde um pouco e tente novamente."
                : httpStatus == 503 ? "O serviço de música está indisponível ou ocupado. Tente novamente."
                : httpStatus == 504 ? "O serviço de música demorou a responder. Tente novamente."
                : "Não foi possível carregar esta música. Verifique a conexão e tente novamente."
                : "Acesso à música não autorizado. Atualize sua sessão ou fale com o suporte.");
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player logic = session;
        PlayerSource source = logic.source;
        if (!logic.isCurrent(playbackId)) return;
        if (isPlaying) {
            logic.queue.state = "playing";
            // The played flag limits library bookkeeping to the first time playback starts, not
            // every resume after a pause.
            if (!logic.played) {
                logic.played = true;
                MusicPanel screen = (MusicPanel) source.owner;
                LibraryStore library = screen.library;
                LinkedList recent = library.history;
                // Removing before addFirst moves a replayed track to the front instead of
                // duplicating it; the loop then trims the oldest entries until at most 100 remain.
                recent.remove(queueEntry.id);
                recent.addFirst(queueEntry.id);
                while (recent.size() > 100) recent.removeLast();
                library.recordPlay(queueEntry);
                // Saving runs after both the recent list and recordPlay have been updated, so the
                // saved state includes both.
                screen.saveState();
            }
        }
        source.refresh();
    }

    /**
     * The remaining player callbacks are deliberately empty.
     */
    @Override public void onMediaItemTransition(MediaItem mediaItem, int reason) {}
    @Override public void onIsLoadingChanged(boolean loading) {}
    @Override public void onSurfaceSizeChanged(int width, int height) {}
    @Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
    @Override public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}
    @Override public void onPlayerErrorChanged(PlaybackException error) {}
    @Override public void onMediaMetadataChanged(MediaMetadata metadata) {}
    @Override public void onRepeatModeChanged(int repeatMode) {}
    @Override public void onAvailableCommandsChanged(Commands availableCommands) {}
    @Override public void onPlaybackSuppressionReasonChanged(int reason) {}
    @Override public void onDeviceInfoChanged(DeviceInfo deviceInfo) {}
    @Override public void onDeviceVolumeChanged(int volume, boolean muted) {}
    @Override public void onRenderedFirstFrame() {}
    @Override public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}
    @Override public void onCues(List<Cue> cues) {}
    @Override public void onMetadata(Metadata metadata) {}
    @Override public void onVideoSizeChanged(VideoSize videoSize) {}
    @Override public void onAudioAttributesChanged(AudioAttributes audioAttributes) {}
    @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
    @Override public void onAudioSessionIdChanged(int audioSessionId) {}
    @Override public void onTracksChanged(Tracks tracks) {}
    @Override public void onVolumeChanged(float volume) {}
    @Override public void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}
    @Override public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {}

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player logic = session;
        long id = playbackId;
        // Only a pause with reason 2 or 3 posts TrackEventTask kind 1; pauses for other reasons,
        // or playWhenReady becoming true, do nothing.
        if (logic.isCurrent(id) && !playWhenReady && (reason == 2 || reason == 3)) {
            logic.handler.post(new TrackEventTask(this, id, 1));
        }
    }
}
