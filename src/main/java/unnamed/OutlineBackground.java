package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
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

    @Override
    public void draw(Canvas canvas) {
        throw new UnsupportedOperationException("pending: music");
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

    @Override
    public boolean isStateful() {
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
        if (nowFocused == focused && nowSelected == selected) {
            return false;
        }
        focused = nowFocused;
        selected = nowSelected;
        invalidateSelf();
        return true;
    }
}
