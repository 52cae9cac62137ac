package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/** Decorative shade by code: 0 is the sports header gradient. */
public class ShadeView extends View {
    public final int code;

    public ShadeView(Context context, int code) {
        super(context);
        this.code = code;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        throw new UnsupportedOperationException("pending: sports");
    }
}
