/*
 * Callback that takes one ReceivedEvent per call.
 */
package unnamed;

public interface EventReceiver {
    void receive(ReceivedEvent event);
}
