/*
 * The per-instance listener list a TimingState creates.
 */
package unnamed;

public final class ListenerList {
}
