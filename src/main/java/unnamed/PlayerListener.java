/*
 * A Player.Listener that overrides nothing, so every callback keeps its default.
 */
package unnamed;

import androidx.media3.common.Player;

public class PlayerListener implements Player.Listener {
}
