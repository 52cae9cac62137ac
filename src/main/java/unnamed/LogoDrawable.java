/*
 * Reads cache.logoBitmap at every draw instead of keeping its own copy, so a bitmap stored in the
 * cache later shows up once the drawable is invalidated. The alpha and the colour filter both go
 * to the one paint used for drawing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Draws the cache's logo bitmap fitted and centred in the bounds; nothing while none is loaded. */
public class LogoDrawable extends Drawable {
    public final LogoCache cache;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public LogoDrawable(LogoCache cache) {
        this.cache = cache;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = cache.logoBitmap;
        Rect bounds = getBounds();
        if (bitmap == null || bounds.isEmpty()) {
            return;
        }
        // The smaller ratio keeps the aspect ratio; for example, 300×100 bounds and a 200×200
        // bitmap give scale 0.5, a 100×100 image, left = bounds.left + 100 and top = bounds.top.
        float scale = Math.min((float) bounds.width() / bitmap.getWidth(), (float) bounds.height() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = bounds.left + (bounds.width() - width) / 2.0f;
        float top = bounds.top + (bounds.height() - height) / 2.0f;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + width, top + height), paint);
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
        // The fitted image can leave empty bands at the sides or top and bottom, so the drawable
        // never reports itself opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
