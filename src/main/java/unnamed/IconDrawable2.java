package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class IconDrawable2 extends Drawable {
    public final int size;
    public final boolean repeat;

    public IconDrawable2(int size, boolean repeat) {
        this.size = size;
        this.repeat = repeat;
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
