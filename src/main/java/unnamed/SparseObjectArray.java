/*
 * Maps long keys to objects in parallel arrays. Removals are marked with the DELETED sentinel and
 * the garbage flag, and gc clears them in bulk, so readers compact first to make index i line up
 * with live entries only.
 */
package unnamed;

public final class SparseObjectArray implements Cloneable {
    public static final Object DELETED = new Object();
    public boolean garbage;
    public long[] keys = new long[0];
    public int size;
    public Object[] values = new Object[0];

    // Compacts the arrays, dropping entries marked as DELETED
    public final void gc() {
        int count = this.size;
        int newIndex = 0;
        long[] keys = this.keys;
        Object[] values = this.values;
        // Order is kept; e.g. values [A, DELETED, B] with size 3 become [A, B] with size 2. The
        // vacated slot is set to null so it holds no stale reference, while keys past size are
        // left as they are.
        for (int index = 0; index < count; index++) {
            Object value = values[index];
            if (value != DELETED) {
                if (index != newIndex) {
                    keys[newIndex] = keys[index];
                    values[newIndex] = value;
                    values[index] = null;
                }
                newIndex++;
            }
        }
        this.garbage = false;
        this.size = newIndex;
    }

    @Override
    public final Object clone() {
        try {
            SparseObjectArray clone = (SparseObjectArray) super.clone();
            // Copies both arrays so inserts and removals on the clone leave this one alone; the
            // stored values themselves are shared.
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final String toString() {
        if (this.garbage) {
            gc();
        }
        // Compacts before reading so size and indices count live entries only.
        if (this.size <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            if (this.garbage) {
                gc();
            }
            sb.append(this.keys[i]);
            sb.append('=');
            if (this.garbage) {
                gc();
            }
            Object valueAt = this.values[i];
            // Prints a placeholder when a value is this map itself, avoiding endless recursion.
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
