/*
 * Maps the bar's 0 to 1000 progress onto the player's duration. While a touch drag is in progress
 * (seeking is true), user changes only update the time text, and the seek happens when the touch
 * ends. User changes made outside a drag, such as key steps, seek at once.
 */
package unnamed;

import android.widget.SeekBar;

/**
 * The music seek bar (0..1000 of the duration): a drag shows the time and seeks when released;
 * a key step seeks at once.
 */
public class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicViewFactory factory;
    public final int code;

    public SeekListener(MusicViewFactory factory, int code) {
        this.factory = factory;
        this.code = code;
    }

    private long target(int progress) {
        // With no player the target is 0. For example, progress 250 on a 200000 ms track gives 250
        // * 200000 / 1000 = 50000 ms.
        return factory.panel.player == null ? 0L : progress * factory.panel.player.durationMs() / 1000L;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MusicPanel panel = factory.panel;
        // Changes made from code (fromUser false) never seek or touch the time text.
        if (!fromUser || panel.player == null) return;
        if (panel.seeking) panel.timeText.setText(MusicPanel.formatTime(target(progress)));
        else panel.player.seekTo(target(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        factory.panel.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MusicPanel panel = factory.panel;
        panel.seeking = false;
        // The final position is read from the bar itself, so a drag that ends without moving still
        // seeks to the current progress.
        if (panel.player != null) panel.player.seekTo(target(seekBar.getProgress()));
    }
}
