/*
 * Receives one text message; OverlayTask implements it to show the account screen's reason for
 * stopping an activation.
 */
package unnamed;

public interface MessageCallback {
    void accept(String message);
}
