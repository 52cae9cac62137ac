package unnamed;

/** Album actions by code: 0 plays the album, 1 saves or unsaves it, 2 shows its artist. */
public class AlbumAction implements Runnable {
    public final MusicPanel panel;
    public final Album album;
    public final int code;

    public AlbumAction(MusicPanel panel, Album album, int code) {
        this.panel = panel;
        this.album = album;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
                panel.playTracks(album.tracks);
                break;
            case 1:
                if (!panel.library.savedAlbums.remove(album.id)) {
                    panel.library.savedAlbums.add(album.id);
                    panel.library.addAlbum(album);
                }
                panel.saveState();
                panel.showAlbumView(album);
                break;
            case 2:
                if (panel.searchController != null) {
                    panel.searchController.setEnabled(true);
                    panel.searchController.search(album.artist);
                }
                break;
        }
    }
}
