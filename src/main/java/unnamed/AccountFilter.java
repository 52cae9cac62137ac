/*
 * A predicate that is true when the account state hides the item's category, or blocks the
 * category as adult.
 */
package unnamed;

import java.util.function.Predicate;

/** True for items the account hides or blocks. */
public class AccountFilter implements Predicate<MediaItem> {
    public final AccountState state;
    public final int code;

    public AccountFilter(AccountState state, int code) {
        this.state = state;
        this.code = code;
    }

    @Override
    public boolean test(MediaItem item) {
        // The blocked check also covers the section's own adult category ids, not just the stored
        // list.
        return state.isHidden(item) || state.isBlocked(item);
    }
}
