package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/** Focus frame drawn over a poster. */
public class FocusFrameDrawable extends Drawable {
    public final boolean selected;
    public final float radius;
    public final boolean focusable;

    public FocusFrameDrawable(boolean selected, float radius, boolean focusable) {
        this.selected = selected;
        this.radius = radius;
        this.focusable = focusable;
    }

    @Override
    public void draw(Canvas canvas) {
        throw new UnsupportedOperationException("pending: sports");
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException("pending: sports");
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException("pending: sports");
    }

    @Override
    public int getOpacity() {
        throw new UnsupportedOperationException("pending: sports");
    }
}
