/*
 * A CEA-708 cue with its window priority.
 */
package unnamed;

public final class PriorityItem {
    public int priority;
}
