/*
 * Intercepts D-pad presses along the list's axis and moves focus by adapter position, clamping to
 * the list ends. It also scrolls the focused child fully inside the padded viewport.
 * dispatchKeyEvent finds the focused item's position and calls focusItemAt, which focuses a
 * laid-out view directly, or calls scrollToPosition and posts a ScrollRunnable when the view is not present.
 * requestChildFocus scrolls on every focus change and posts a FocusRunnable.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DpadRecyclerView extends RecyclerView {
    @Override 
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean isVertical = (getLayoutManager() instanceof LinearLayoutManager) && ((LinearLayoutManager) getLayoutManager()).getOrientation() == 1;
        // Key codes 19 and 20 are D-pad up and down, 21 and 22 are left and right, and only the
        // pair for the current axis is intercepted.
        int keyPrev = isVertical ? 19 : 21;
        int keyNext = isVertical ? 20 : 22;
        if (keyCode != keyPrev && keyCode != keyNext) {
            return super.dispatchKeyEvent(event);
        }
        View focused = findFocus();
        if (focused != null && (focused = findContainingItemView(focused)) != null) {
            ViewHolder holder = getChildViewHolder(focused);
            int position = -1;
            if (holder != null) {
                position = holder.getAbsoluteAdapterPosition();
            }
            // Only in the vertical case does up on item 0 fall through, letting focus leave the
            // list. Left on item 0 of a horizontal list is clamped to 0 and consumed.
            if (isVertical && keyCode == keyPrev && position == 0) {
                return super.dispatchKeyEvent(event);
            }
            // Down and up events are both consumed, but only the down action (0) moves, so one
            // press moves one item. With no known position (-1), next goes to item 0.
            if (event.getAction() == 0) {
                focusItemAt(position + (keyCode == keyNext ? 1 : -1));
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void scrollChildIntoView(View child) {
        if (child == null || isComputingLayout()) {
            return;
        }
        stopScroll();
        boolean isVertical = (getLayoutManager() instanceof LinearLayoutManager) && ((LinearLayoutManager) getLayoutManager()).getOrientation() == 1;
        int start = isVertical ? getPaddingTop() : getPaddingLeft();
        int end = (isVertical ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight());
        int childStart = isVertical ? child.getTop() : child.getLeft();
        int childEnd = isVertical ? child.getBottom() : child.getRight();
        int delta = 0;
        // Example: padding top 10 and child top 4 give delta -6, and a child bottom of 1100 past
        // an end of 1070 gives 30. The start edge wins when the child is taller than the viewport.
        if (childStart < start) {
            delta = childStart - start;
        } else if (childEnd > end) {
            delta = childEnd - end;
        }
        if (delta != 0) {
            scrollBy(isVertical ? 0 : delta, isVertical ? delta : 0);
        }
    }

    public final void focusItemAt(int position) {
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            return;
        }
        int target = Math.max(0, Math.min(position, getAdapter().getItemCount() - 1));
        View view = getLayoutManager().findViewByPosition(target);
        if (view != null) {
            view.requestFocus();
            scrollChildIntoView(view);
            return;
        }
        scrollToPosition(target);
        post(new ScrollRunnable(this, target, 2));
    }

    @Override 
    public final void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        scrollChildIntoView(child);
        post(new FocusRunnable(this, child, 2));
    }

    public DpadRecyclerView(Context context) {
        super(context);
    }
}
