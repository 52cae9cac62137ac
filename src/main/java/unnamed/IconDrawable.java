package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** An icon drawn in code, chosen by name. */
public class IconDrawable extends Drawable {

    public final String name;
    public final int size;
    public final int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconDrawable(String name, int size, int color) {
        this.name = name;
        this.size = size;
        this.color = color;
        // Compound drawables are drawn at their bounds, so an icon starts out size by size.
        setBounds(0, 0, size, size);
    }

    @Override
    public void draw(Canvas canvas) {
        // Placeholder art: one solid disc in the icon's colour, filling the bounds.
        Rect bounds = getBounds();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) * 0.4f, paint);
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
