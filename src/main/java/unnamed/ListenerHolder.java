/*
 * One listener of an EventDispatcher with the event flags collected for it since its last
 * iteration-finished callback.
 */
package unnamed;

public final class ListenerHolder {
    public final Object listener;
    public IntSetBuilder flags;
    public boolean pending;
    public boolean released;

    public ListenerHolder(Object listener) {
        this.listener = listener;
        this.flags = new IntSetBuilder(0);
    }
}
