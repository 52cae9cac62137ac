package unnamed;

import androidx.media3.common.Player;

/** Holds the player whose track menu applies an override (MainTaskRunnable kind 12). */
public class h01 {
    public Player o;

    public void s() {
        throw new UnsupportedOperationException("pending: player");
    }
}
