package unnamed;

/**
 * Playlist edits by code: 8 deletes a playlist (first = Playlist, second = its id), 9 removes a
 * track from the open playlist (first = playlist id, second = Track), 10 adds a track to a
 * playlist (first = playlist id, or null for a new playlist through the dialog; second = Track).
 */
public class PlaylistAction implements Runnable {
    public final int code;
    public final MusicPanel panel;
    public final Object first;
    public final Object second;

    public PlaylistAction(int code, MusicPanel panel, Object first, Object second) {
        this.code = code;
        this.panel = panel;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        LibraryStore library = panel.library;
        switch (code) {
            case 8:
                library.playlists.remove((String) second);
                panel.saveState();
                panel.showLibrary();
                break;
            case 9: {
                Playlist playlist = library.playlists.get((String) first);
                if (playlist != null) playlist.trackIds.remove(((Track) second).id);
                panel.saveState();
                panel.showPlaylist((String) first);
                break;
            }
            case 10:
                if (first == null) {
                    panel.showPlaylistDialog(null, (Track) second);
                    break;
                }
                library.addTrack((String) first, (Track) second);
                panel.saveState();
                panel.activity.showToast("Adicionada à playlist.");
                break;
        }
    }
}
