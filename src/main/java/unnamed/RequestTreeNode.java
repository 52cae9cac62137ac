/*
 * Gives Glide a RequestManagerTreeNode whose descendants are always the empty set; kind is only
 * stored.
 */
package unnamed;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/** A request manager tree node without descendants. */
public final class RequestTreeNode implements RequestManagerTreeNode {
    public final int kind;

    public RequestTreeNode(int kind) {
        this.kind = kind;
    }

    @Override
    public Set<RequestManager> getDescendants() {
        // Collections.emptySet is immutable, so callers cannot add to it.
        return Collections.emptySet();
    }
}
