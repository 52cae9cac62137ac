package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class RoundedBackground extends Drawable {
    public final int radius;
    public final boolean filled;

    public RoundedBackground(int radius, boolean filled) {
        this.radius = radius;
        this.filled = filled;
    }

    @Override
    public void draw(Canvas canvas) {
        throw new UnsupportedOperationException("pending: music");
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException("pending: music");
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException("pending: music");
    }

    @Override
    public int getOpacity() {
        throw new UnsupportedOperationException("pending: music");
    }
}
