package unnamed;

/**
 * Music screen actions by code: 0 search, 1 songs tab, 2 albums tab, 3 library tab, 4 queue tab,
 * 5 back (leaves the screen: the player stops and home shows), 10 resume (redraws the player bar).
 */
public class MusicPanelAction implements Runnable {
    public final MusicPanel panel;
    public final int code;

    public MusicPanelAction(MusicPanel panel, int code) {
        this.panel = panel;
        this.code = code;
    }

    @Override
    public void run() {
        MusicPanel p = panel;
        switch (code) {
            case 0:
                p.submitSearch();
                break;
            case 1:
            case 2:
                // The tabs choose what Buscar looks for, and search the box's text at once
                p.albumSearch = code == 2;
                if (p.searchController != null) p.searchController.setEnabled(false);
                p.renderer.selectTab(code == 2 ? "music-tab-albums" : "music-tab-songs");
                p.submitSearch();
                break;
            case 3:
                p.renderer.selectTab("music-library");
                p.showLibrary();
                break;
            case 4:
                p.renderer.selectTab("music-queue");
                p.showQueue();
                break;
            case 5:
                p.cancelPending();
                if (p.player != null) p.player.release();
                p.saveState();
                p.activity.showHome();
                break;
            case 10:
                p.updateUi();
                break;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
