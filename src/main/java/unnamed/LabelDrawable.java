package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/** An outlined icon drawn in code, chosen by name. */
public class LabelDrawable extends Drawable {
    public final String name;
    public final int size;
    public final int color;

    public LabelDrawable(String name, int size, int color) {
        this.name = name;
        this.size = size;
        this.color = color;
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
