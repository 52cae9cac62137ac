/*
 * Draws a rounded-rectangle background whose fill color depends on focus, plus an outline when the
 * item is focused or selected. Selection takes priority and gives a 3-pixel stroke instead of the
 * 1-pixel focus stroke.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class FocusableRoundRectDrawable extends OutlineBackground {
    public FocusableRoundRectDrawable(float f, int i) {
        super(f, i);
    }

    @Override
    public final void draw(Canvas canvas) {
        RectF rectF = new RectF(getBounds());
        // A stroke is centered on the edge, so a 2-pixel inset keeps strokes up to 3 pixels inside
        // the bounds.
        rectF.inset(2.0f, 2.0f);
        Paint.Style style = Paint.Style.FILL;
        Paint paint = this.paint;
        paint.setStyle(style);
        paint.setColor(this.focused ? -16221959 : -2009449918);
        float f = this.radius;
        canvas.drawRoundRect(rectF, f, f, paint);
        if (this.selected || this.focused) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(this.selected ? -1 : -16221959);
            paint.setStrokeWidth(this.selected ? 3.0f : 1.0f);
            float f2 = this.radius;
            canvas.drawRoundRect(rectF, f2, f2, paint);
        }
    }
}
