/*
 * Posts a ViewUpdateTask to the target view when a layout pass changes its size.
 */
package unnamed;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final ResizableView target;
    public final int index;

    public LayoutChangeListener(int index, ResizableView target) {
        this.index = index;
        this.target = target;
    }

    // android.view.View.OnLayoutChangeListener
    @Override
    public void onLayoutChange(
        View view,
        int left,
        int top,
        int right,
        int bottom,
        int oldLeft,
        int oldTop,
        int oldRight,
        int oldBottom
    ) {
        // Only width or height counts: a move from 0,0,100,50 to 10,10,110,60 keeps 100×50 and
        // posts nothing.
        boolean sizeChanged = right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop;
        if (!sizeChanged) return;
        target.post(new ViewUpdateTask(0, target));
    }

}
