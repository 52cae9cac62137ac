package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** An outlined icon drawn in code, chosen by name. */
public class LabelDrawable extends Drawable {
    public final String name;
    public final int size;
    public final int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelDrawable(String name, int size, int color) {
        this.name = name;
        this.size = size;
        this.color = color;
        // Compound drawables are drawn at their bounds, so an icon starts out size by size.
        setBounds(0, 0, size, size);
    }

    @Override
    public void draw(Canvas canvas) {
        // Placeholder art: one outlined rounded square; colour 0 draws in white.
        Rect bounds = getBounds();
        float stroke = Math.max(1.0f, Math.min(bounds.width(), bounds.height()) * 0.08f);
        paint.setColor(color == 0 ? Color.WHITE : color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        RectF box = new RectF(bounds);
        box.inset(stroke, stroke);
        canvas.drawRoundRect(box, stroke * 2, stroke * 2, paint);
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
