/*
 * A stateful drawable for rounded cells. The view's state reaches onStateChange, which stores
 * focused and selected and asks for a redraw, and draw then adds the white edge. Both constructors
 * set radius and colour; only the second can make the shape a stroked foreground.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class OutlineBackground extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;
    public int color;
    public boolean focused;
    public boolean selected;
    public boolean foreground;

    public OutlineBackground(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    public OutlineBackground(int color, int radius, boolean foreground) {
        this.color = color;
        this.radius = radius;
        this.foreground = foreground;
    }

    /**
     * A rounded rectangle in color, filled as a background or stroked as a foreground; focus or
     * selection adds a white edge. Its outline is the same rectangle, so a view can clip to it.
     */
    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        // The 2 px inset keeps the 3 px stroke, centred on the edge, inside the bounds; e.g.
        // 100x40 bounds draw a 96x36 rectangle.
        rect.inset(2.0f, 2.0f);
        paint.setColor(color);
        paint.setStyle(foreground ? Paint.Style.STROKE : Paint.Style.FILL);
        // The width matters only for strokes: the foreground style and the white edge.
        paint.setStrokeWidth(3.0f);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (focused || selected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    @Override
    public void getOutline(Outline outline) {
        // The outline uses the full bounds, not the inset rectangle, so clipping reaches 2 px past
        // the drawn shape on each side.
        outline.setRoundRect(getBounds(), radius);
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
        // Rounded corners leave pixels uncovered, so the drawable can't report itself as opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Returning true is what makes the view hand its state changes to onStateChange.
        return true;
    }

    /** Keeps focused and selected from the view's state and redraws when either changes. */
    @Override
    protected boolean onStateChange(int[] state) {
        boolean nowFocused = false;
        boolean nowSelected = false;
        for (int s : state) {
            nowFocused |= s == android.R.attr.state_focused;
            nowSelected |= s == android.R.attr.state_selected;
        }
        // Returning false when neither flag moved avoids a redraw for other state changes, such as
        // pressed.
        if (nowFocused == focused && nowSelected == selected) {
            return false;
        }
        focused = nowFocused;
        selected = nowSelected;
        invalidateSelf();
        return true;
    }
}
