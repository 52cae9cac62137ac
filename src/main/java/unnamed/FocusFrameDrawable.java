/*
 * Draws a rounded amber frame that appears when selected is fixed true at construction, or while
 * focus is tracked from view state. focused changes only through onStateChange, and only when the
 * drawable reports itself stateful.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Focus frame drawn over a poster: always when selected, else while focused (if focusable). */
public class FocusFrameDrawable extends Drawable {
    public final boolean selected;
    public final float radius;
    public final boolean focusable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean focused;

    public FocusFrameDrawable(boolean selected, float radius, boolean focusable) {
        this.selected = selected;
        this.radius = radius;
        this.focusable = focusable;
        // The stroke is 4 px wide. draw insets by 2 px, half the stroke, so the line lies just
        // within the bounds.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffe8a33d);
        paint.setStrokeWidth(4.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!selected && !focused) return;
        RectF rect = new RectF(getBounds());
        rect.inset(2.0f, 2.0f);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public boolean isStateful() {
        // Only a stateful drawable receives state changes, so a non-focusable frame shows only
        // when selected.
        return focusable;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean now = false;
        // Scans the whole state array for state_focused and ignores states such as pressed.
        for (int s : state) now |= s == android.R.attr.state_focused;
        // Returning false when focus is unchanged skips a redraw, while true reports that the
        // appearance changed.
        if (now == focused) return false;
        focused = now;
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
