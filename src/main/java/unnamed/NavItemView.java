/*
 * Draws a focusable header item by hand: onDraw paints a disc coloured by iconIndex with the label
 * underneath, both brighter when focused. onFocusChanged invalidates, so a focus change is redrawn
 * at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** Header navigation item: an icon by index (a plain disc of its own colour) over a label. */
public class NavItemView extends View {
    private static final int[] COLORS = {0xffe8a33d, 0xff4fa3e0, 0xff6cc070, 0xffb07cd8, 0xffe06c6c};
    public final int iconIndex;
    public final String label;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NavItemView(Context context, int iconIndex, String label) {
        super(context);
        this.iconIndex = iconIndex;
        this.label = label;
        setFocusable(true);
        setClickable(true);
        setContentDescription(label);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float radius = Math.min(getWidth(), getHeight()) * 0.22f;
        // The index wraps over the five colours, e.g. index 6 gives 6 % 5 = 1, the second colour.
        paint.setColor(COLORS[iconIndex % COLORS.length]);
        paint.setAlpha(isFocused() ? 255 : 170);
        // The disc sits at the top, its centre one radius plus 2 dp below the top edge.
        canvas.drawCircle(cx, radius + 2 * density, radius, paint);
        paint.setColor(isFocused() ? 0xffffffff : 0xffb8bec9);
        paint.setTextSize(11 * density);
        // Long labels shrink to the item's width.
        while (paint.getTextSize() > 6 * density && paint.measureText(label) > getWidth() - 2 * density) {
            paint.setTextSize(paint.getTextSize() - density / 2);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, cx, getHeight() - 4 * density, paint);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        invalidate();
    }
}
