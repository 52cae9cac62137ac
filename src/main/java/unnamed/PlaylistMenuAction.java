/*
 * Runs one playlist action on the music panel, picked by code; a code other than 0 or 1 does
 * nothing.
 */
package unnamed;

/** Playlist actions by code: 0 plays the playlist, 1 renames it. */
public class PlaylistMenuAction implements Runnable {
    public final MusicPanel panel;
    public final String playlistId;
    public final int code;

    public PlaylistMenuAction(MusicPanel panel, String playlistId, int code) {
        this.panel = panel;
        this.playlistId = playlistId;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0: {
                // A playlist that is no longer in the library plays nothing; otherwise its track
                // ids are resolved to tracks in their stored order.
                Playlist playlist = panel.library.playlists.get(playlistId);
                if (playlist != null) panel.playTracks(panel.library.resolveTracks(playlist.trackIds));
                break;
            }
            case 1:
                // Passes the id with no track, the reverse of PlaylistAction 10, which opens the
                // same dialog with no id and a track.
                panel.showPlaylistDialog(playlistId, null);
                break;
        }
    }
}
