/*
 * Draws a fixed-size white stroked glyph in a square. The constructor fixes the bounds and the
 * stroke, and draw uses the repeat flag to choose a rounded loop or an X. Alpha and colour-filter
 * calls go straight to the shared paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** The shuffle (two crossing lines) or repeat (a loop) glyph of the music player bar, in white. */
public class ShuffleRepeatDrawable extends Drawable {
    public final int size;
    public final boolean repeat;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShuffleRepeatDrawable(int size, boolean repeat) {
        this.size = size;
        this.repeat = repeat;
        setBounds(0, 0, size, size);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a tenth of the size with a 2px floor: size 48 gives 4.8, and size 12 gives
        // 2.
        paint.setStrokeWidth(Math.max(2.0f, size / 10.0f));
    }

    @Override
    public void draw(Canvas canvas) {
        float a = size * 0.2f;
        float b = size * 0.8f;
        if (repeat) {
            // The corner radius equals the inset a, and the box is 0.4 of the size tall, so its
            // short sides become full half-circles. For size 50 this gives a 30 by 20 box with
            // radius 10.
            canvas.drawRoundRect(new RectF(a, size * 0.3f, b, size * 0.7f), a, a, paint);
        } else {
            canvas.drawLine(a, a, b, b, paint);
            canvas.drawLine(a, b, b, a, paint);
        }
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
