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

import java.util.LinkedList;
import java.util.List;

public final class TrackPlayerListener implements hn0 {
    /**
     * Shared playback controller; its queue, handler, player, retry counter and played flag are
     * read and changed by every callback.
     */
    public final MusicPlayback session;
    /**
     * Identity of the playback this listener belongs to; compared through isCurrent so late
     * callbacks from a replaced playback do nothing.
     */
    public final long playbackId;
    public final Track queueEntry;

    public TrackPlayerListener(MusicPlayback session, long playbackId, Track queueEntry) {
        this.session = session;
        this.playbackId = playbackId;
        this.queueEntry = queueEntry;
    }

    // Playback states: 4 = ended, 3 = ready, 2 = buffering
    @Override
    public void A(int state) {
        MusicPlayback logic = session;
        QueueState queue = logic.queue;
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
            queue.state = logic.player.D() ? "playing" : "ready";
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
    public void I(wm0 error) {
        MusicPlayback logic = session;
        QueueState queue = logic.queue;
        long id = playbackId;
        if (!logic.isCurrent(id)) return;
        // Resume point is the larger of the saved queue position and the player's current
        // position; for example 42000 saved and 45000 reported resumes at 45000.
        long position = Math.max(queue.position, logic.player.n());
        int httpStatus = 0;
        Throwable throwable = error;
        // Walks the cause chain and takes the status from the first f10 found; if none is found,
        // the status stays 0.
        while (throwable != null) {
            if (throwable instanceof f10) {
                httpStatus = ((f10) throwable).k;
                break;
            }
            throwable = throwable.getCause();
        }
        boolean retriable = httpStatus == 404 || httpStatus == 410 || httpStatus == 416
            || httpStatus == 500 || httpStatus == 502 || httpStatus == 503 || httpStatus == 504
            || error.i == 2001
            || error.i == 2002;
        // Transient failures are retried once from the last known position
        if (retriable && logic.retries++ < 1) {
            queue.position = position;
            logic.handler.post(new TrackEventTask(this, id, 2));
            return;
        }
        // Status 401 or 403 gives the unauthorized-access message; every other status, including 0
        // and the retriable codes once the retry is spent, gives the generic retry message.
        logic.showError(httpStatus != 401 && httpStatus != 403
                ? "Não foi possível reproduzir esta faixa. Pressione Reproduzir para tentar novamente."
                : httpStatus != 401 && httpStatus != 403
                ? httpStatus == 429 ? "Muitas solicitações. Aguarde um pouco e tente novamente."
                : httpStatus == 503 ? "O serviço de música está indisponível ou ocupado. Tente novamente."
                : httpStatus == 504 ? "O serviço de música demorou a responder. Tente novamente."
                : "Não foi possível carregar esta música. Verifique a conexão e tente novamente."
                : "Acesso à música não autorizado. Atualize sua sessão ou fale com o suporte.");
    }

    @Override
    public void R(boolean isPlaying) {
        MusicPlayback logic = session;
        SharedHolder source = logic.source;
        if (!logic.isCurrent(playbackId)) return;
        if (isPlaying) {
            logic.queue.state = "playing";
            // The played flag limits library bookkeeping to the first time playback starts, not
            // every resume after a pause.
            if (!logic.played) {
                logic.played = true;
                MusicScreen screen = (MusicScreen) source.owner;
                MusicLibrary library = screen.library;
                LinkedList recent = library.recent;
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
    @Override public void B(md0 timeline, int reason) {}
    @Override public void D(boolean loading) {}
    @Override public void E(int oldPosition, int newPosition) {}
    @Override public void x(ym0 playbackParameters) {}
    @Override public void y(fn0 parameters) {}
    @Override public void Q(wm0 error) {}
    @Override public void G(dg metadata) {}
    @Override public void b(int repeatMode) {}
    @Override public void c(gn0 availableCommands) {}
    @Override public void e(int reason) {}
    @Override public void O(la1 videoSize) {}
    @Override public void t(int volume, boolean muted) {}
    @Override public void o() {}
    @Override public void n(boolean skipSilenceEnabled) {}
    @Override public void s(List cues) {}
    @Override public void z(cf0 metadata) {}
    @Override public void k(qe1 deviceInfo) {}
    @Override public void j(m4 cue) {}
    @Override public void p(boolean shuffleModeEnabled) {}
    @Override public void m(int shuffleMode) {}
    @Override public void l(ga1 tracks) {}
    @Override public void v(float volume) {}
    @Override public void d(int reason, in0 oldPosition, in0 newPosition) {}
    @Override public void f(qd0 mediaItem) {}

    @Override
    public void u(int reason, boolean playWhenReady) {
        MusicPlayback logic = session;
        long id = playbackId;
        // Only a pause with reason 2 or 3 posts TrackEventTask kind 1; pauses for other reasons,
        // or playWhenReady becoming true, do nothing.
        if (logic.isCurrent(id) && !playWhenReady && (reason == 2 || reason == 3)) {
            logic.handler.post(new TrackEventTask(this, id, 1));
        }
    }
}
