/*
 * Thrown when a refreshed segment index starts after the old one ended: playback fell behind the
 * live window.
 */
package unnamed;

import java.io.IOException;

public final class LiveWindowException extends IOException {
}
