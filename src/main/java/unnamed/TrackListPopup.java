package unnamed;

import android.widget.PopupWindow;

import androidx.media3.common.Player;

/**
 * The subtitle list of the player's controls (PlayerBinding.showTracks): a choice (MainTaskRunnable
 * kind 12) applies its override to player, after dismiss closes the list.
 */
public class TrackListPopup {
    public Player player;
    public PopupWindow window;

    public void dismiss() {
        window.dismiss();
    }
}
