/*
 * Holds a set and a boolean flag in final fields so both can be returned as one value.
 */
package unnamed;

import java.util.Set;

public final class SetSnapshot {
    public final Set items;
    public final boolean changed;

    public SetSnapshot(Set items, boolean changed) {
        this.items = items;
        this.changed = changed;
    }
}
