/*
 * Runs one menu action on a track against the music panel's library, queue and dialogs, chosen by
 * the code fixed at construction. Mark toggles and queue additions change state, then save and
 * refresh the panel. The playlist choice builds a dialog whose items run PlaylistAction 10 through
 * TrackMenuListener. The artist and album actions hand off to the panel's search and album view.
 * Codes outside 0 to 5 do nothing.
 */
package unnamed;

import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Track menu actions by code: 0 toggles favorite, 1 toggles saved, 2 adds to the queue, 3 adds
 * to a playlist, 4 shows the artist, 5 opens the album.
 */
public class TrackAction implements Runnable {
    public final int code;
    public final Track track;
    public final MusicPanel panel;

    public TrackAction(int code, Track track, MusicPanel panel) {
        this.code = code;
        this.track = track;
        this.panel = panel;
    }

    @Override
    public void run() {
        LibraryStore library = panel.library;
        switch (code) {
            case 0:
            case 1: {
                Collection<String> marks = code == 0 ? library.favorites : library.savedTracks;
                // Remove-or-add toggles the mark: a track that is already marked is unmarked, and
                // otherwise it is marked.
                if (!marks.remove(track.id)) marks.add(track.id);
                library.addTrack(track);
                panel.saveState();
                panel.refreshSavedList();
                break;
            }
            case 2: {
                PlaybackQueue queue = panel.queue;
                queue.items.add(track);
                // The order list holds indexes into items, and the new track's index is the last
                // one; a third track gets 2.
                queue.order.add(queue.items.size() - 1);
                // A negative index is moved to 0, so the queue points at an entry once it has one.
                if (queue.index < 0) queue.index = 0;
                panel.saveState();
                panel.updateUi();
                panel.activity.showToast("Adicionada à fila.");
                break;
            }
            case 3: {
                // With no playlist yet the dialog creates one; otherwise a playlist is chosen, or a new one
                if (library.playlists.isEmpty()) {
                    panel.showPlaylistDialog(null, track);
                    break;
                }
                // Labels and actions grow in step, so the index chosen in the dialog picks the
                // action that belongs to its label.
                ArrayList<String> labels = new ArrayList<>();
                ArrayList<Runnable> actions = new ArrayList<>();
                for (Playlist playlist : library.playlists.values()) {
                    labels.add(playlist.name);
                    actions.add(new PlaylistAction(10, panel, playlist.id, track));
                }
                labels.add("Nova playlist");
                // The final "Nova playlist" entry passes a null id, so its PlaylistAction targets
                // no existing playlist.
                actions.add(new PlaylistAction(10, panel, null, track));
                panel.dialog = new AlertDialog.Builder(panel.activity).setTitle("Adicionar à playlist")
                        .setItems(labels.toArray(new String[0]), new TrackMenuListener(panel, actions, 0))
                        .setNegativeButton("Fechar", null).create();
                panel.dialog.show();
                break;
            }
            case 4:
                // Without a search controller, the artist action does nothing.
                if (panel.searchController != null) {
                    panel.searchController.setEnabled(true);
                    panel.searchController.search(track.artist);
                }
                break;
            case 5:
                panel.openAlbum(track.albumId);
                break;
        }
    }
}
