package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class LogoDrawable extends Drawable {
    public final LogoCache cache;

    public LogoDrawable(LogoCache cache) {
        this.cache = cache;
    }

    @Override
    public void draw(Canvas canvas) {
        throw new UnsupportedOperationException("pending: home");
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException("pending: home");
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException("pending: home");
    }

    @Override
    public int getOpacity() {
        throw new UnsupportedOperationException("pending: home");
    }
}
