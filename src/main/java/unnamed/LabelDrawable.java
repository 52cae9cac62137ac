package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/** An outlined icon drawn in code, chosen by name. */
public class LabelDrawable extends IconDrawable {

    public LabelDrawable(String name, int size, int color) {
        super(name, size, color);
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
}
