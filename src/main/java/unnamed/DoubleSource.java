/*
 * Runnable that looks up the factory's panel and that panel's player each time it runs, then acts
 * by code. Actions that need a player do nothing while the panel has none.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Player bar and header actions of the music screen by code: 0 home, 1 repeat, 2 previous,
 * 3 next, 4 options of the current track, 5 volume (the system's volume panel), 6 clear search,
 * 7 shuffle, 8 play / pause.
 */
public class DoubleSource implements Runnable {
    public final MusicViewFactory factory;
    public final int code;

    public DoubleSource(MusicViewFactory factory, int code) {
        this.factory = factory;
        this.code = code;
    }

    @Override
    public void run() {
        // Read at run time rather than at construction, so the action follows whatever panel and
        // player the factory holds when it fires.
        MusicPanel panel = factory.panel;
        Player player = panel.player;
        switch (code) {
            case 0:
                // Home is handed to MusicPanelAction code 5 instead of being handled here.
                new MusicPanelAction(panel, 5).run();
                break;
            case 1:
                if (player != null) player.cycleRepeat();
                break;
            case 2:
            case 3:
                // One arm serves both skips: code 2 steps by -1 and code 3 by +1.
                if (player != null) player.skip(code == 2 ? -1 : 1, false);
                break;
            case 4:
                // The track menu opens only when the queue has a current track.
                if (panel.queue.current() != null) panel.showTrackMenu(panel.queue.current());
                break;
            // ADJUST_SAME leaves the level unchanged, while FLAG_SHOW_UI brings up the system
            // volume panel.
            case 5:
                ((AudioManager) panel.activity.getSystemService(Context.AUDIO_SERVICE))
                        .adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                break;
            case 6:
                // After the text is emptied, focus is moved back onto the search field.
                panel.searchInput.setText("");
                panel.searchInput.requestFocus();
                break;
            case 7:
                if (player != null) player.toggleShuffle();
                break;
            case 8:
                if (player != null) player.toggle();
                break;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
