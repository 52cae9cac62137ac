/*
 * Runs one music-library action, chosen by code, against a MusicPanel. Actions that change history
 * or the queue save state through saveState before redrawing the list. A code not handled by the
 * switch does nothing, since there is no default case.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Music library navigation by code: 6 history, 7 new playlist, 8 continue listening, 9 clear
 * history, 13 clear queue, 14 favorites, 15 saved tracks, 16 saved albums.
 */
public class NavAction implements Runnable {
    public final MusicPanel panel;
    public final int code;

    public NavAction(MusicPanel panel, int code) {
        this.panel = panel;
        this.code = code;
    }

    @Override
    public void run() {
        MusicPanel p = panel;
        switch (code) {
            case 6:
                p.showHistory();
                break;
            case 7:
                p.showPlaylistDialog(null, null);
                break;
            case 8:
                p.showQueue();
                // Resumes only when a player exists and the queue is not already playing, so
                // continuing never pauses playback.
                if (p.player != null && !p.queue.playing) p.player.toggle();
                break;
            case 9:
                // History is emptied and saved before the redraw, so the empty list is both what
                // is shown and what is kept.
                p.library.history.clear();
                p.saveState();
                p.showHistory();
                break;
            case 13:
                // The player is released before the queue is emptied; index -1 and position 0 then
                // describe an empty queue, which PlaybackQueue.current answers with null.
                if (p.player != null) p.player.release();
                p.queue.items.clear();
                p.queue.order.clear();
                p.queue.index = -1;
                p.queue.position = 0L;
                p.saveState();
                p.showQueue();
                p.updateUi();
                break;
            case 14:
            case 15:
                p.cancelPending();
                p.section = code == 14 ? "favorites" : "saved";
                p.refreshSavedList();
                break;
            case 16: {
                p.cancelPending();
                p.section = "albums";
                ArrayList<Album> albums = new ArrayList<>();
                // Saved album ids missing from library.albums are skipped; the rest keep their
                // savedAlbums order.
                for (String id : p.library.savedAlbums) {
                    if (p.library.albums.containsKey(id)) albums.add(p.library.albums.get(id));
                }
                p.showAlbumGrid("Álbuns salvos", albums);
                break;
            }
        }
    }
}
