/*
 * Draws one fixed look: focused is set at construction and this drawable does not react to view
 * state. The fill is drawn first and the edge on top, with stroke and corner radius scaled through
 * the owner's dp.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Focus ring in the owner's accent colour: a tinted fill and a solid edge when focused, a faint edge otherwise. */
public class FocusDrawable extends Drawable {
    public final CardParent owner;
    public final boolean focused;
    public final boolean variant;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusDrawable(CardParent owner, boolean focused, boolean variant) {
        this.owner = owner;
        this.focused = focused;
        this.variant = variant;
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is 2 dp when focused and 1 dp otherwise. Insetting by the full stroke keeps
        // the whole edge inside the bounds.
        float stroke = owner.dp(focused ? 2.0f : 1.0f);
        RectF box = new RectF(getBounds());
        box.inset(stroke, stroke);
        float radius = owner.dp(12.0f);
        if (focused) {
            paint.setStyle(Paint.Style.FILL);
            // Keeps the accent's RGB and forces alpha to 0x40. For example, accent 0xFFE50914
            // gives a fill of 0x40E50914.
            paint.setColor((owner.accentColor & 0xFFFFFF) | 0x40000000);
            canvas.drawRoundRect(box, radius, radius, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Focused edges use the opaque accent, while unfocused ones use white at alpha 0x30.
        paint.setColor(focused ? owner.accentColor : 0x30FFFFFF);
        canvas.drawRoundRect(box, radius, radius, paint);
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
