package unnamed;

import android.widget.PopupWindow;

import androidx.media3.common.Player;

/**
 * The subtitle list of the player's controls (PlayerBinding.showTracks): o is the player that a
 * choice (MainTaskRunnable kind 12) applies its override to, after s closes the list.
 */
public class h01 {
    public Player o;
    public PopupWindow window;

    public void s() {
        window.dismiss();
    }
}
