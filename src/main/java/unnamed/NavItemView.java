package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/** Header navigation item: an icon by index over a label. */
public class NavItemView extends View {
    public final int iconIndex;
    public final String label;

    public NavItemView(Context context, int iconIndex, String label) {
        super(context);
        this.iconIndex = iconIndex;
        this.label = label;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
