package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class FocusDrawable extends Drawable {
    public final CardParent owner;
    public final boolean focused;
    public final boolean variant;

    public FocusDrawable(CardParent owner, boolean focused, boolean variant) {
        this.owner = owner;
        this.focused = focused;
        this.variant = variant;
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
