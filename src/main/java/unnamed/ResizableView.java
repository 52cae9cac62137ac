package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose column count follows its width: a size change posts ViewUpdateTask 0 (through
 * LayoutChangeListener), which fits as many cells of cellWidth as the width holds.
 */
public class ResizableView extends RecyclerView {
    public final int cellWidth;

    public ResizableView(Context context, int cellWidth) {
        super(context);
        this.cellWidth = cellWidth;
        setLayoutManager(new GridLayoutManager(context, 1));
        addOnLayoutChangeListener(new LayoutChangeListener(0, this));
    }
}
