/*
 * Task run with a kind code; kind 0 fits a grid list's column count to its width.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/** Kind 0: a ResizableView's column count for its current width. */
public class ViewUpdateTask implements Runnable {
    public final int kind;
    public final ResizableView view;

    public ViewUpdateTask(int kind, ResizableView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        switch (kind) {
            // Integer division rounds down with a floor of one: width 740 and cellWidth 150 give 4
            // columns, and any width below 150 still gives 1.
            case 0:
                ((GridLayoutManager) view.getLayoutManager()).setSpanCount(Math.max(1, view.getWidth() / view.cellWidth));
                break;
        }
    }
}
