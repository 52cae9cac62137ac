/*
 * Draws its bounds as a rounded rectangle with one anti-aliased paint. The filled flag picks one
 * of two fixed colors, which is set again on every draw. Alpha and color filter changes go to the
 * same paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A rounded panel: filled dark (the player bar) or a light translucent field (the search box). */
public class RoundedBackground extends Drawable {
    public final int radius;
    public final boolean filled;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedBackground(int radius, boolean filled) {
        this.radius = radius;
        this.filled = filled;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(filled ? 0xf00b1622 : 0x33ffffff);
        // The radius is used for both corner axes, so the corners are circular arcs. A new RectF
        // is built from the current bounds on each draw.
        canvas.drawRoundRect(new RectF(getBounds()), radius, radius, paint);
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
        // The drawable is always reported as translucent, whichever color is in use.
        return PixelFormat.TRANSLUCENT;
    }
}
