/*
 * Holds one ObjectPool reference and bases equality and hashing on it alone. Cloning gives a
 * second holder that points at the same content.
 */
package unnamed;

import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.util.Util;

public final class SnapshotHolder implements Cloneable {
    public TransitionFactory content;

    @Override
    public final SnapshotHolder clone() {
        try {
            // Object.clone copies fields one by one, so the clone shares this content reference
            // instead of copying the pool.
            return (SnapshotHolder) super.clone();
        } catch (CloneNotSupportedException e) {
            ExceptionHandler.handle(e);
            return null;
        }
    }

    public final boolean contentEquals(Object obj) {
        if (!(obj instanceof SnapshotHolder)) {
            return false;
        }
        SnapshotHolder other = (SnapshotHolder) obj;
        return Util.bothNullOrEqual(this.content, other.content);
    }

    public final int contentHashCode() {
        TransitionFactory objectPool = this.content;
        // A holder with null content hashes to 0, which keeps hashCode usable before content is
        // set.
        return objectPool != null ? objectPool.hashCode() : 0;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof SnapshotHolder) && contentEquals(obj);
    }

    @Override
    public final int hashCode() {
        return contentHashCode();
    }
}
