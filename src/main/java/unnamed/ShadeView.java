/*
 * Paints a full-size rectangle with a horizontal gradient picked by the code given at
 * construction. Only code 0 can be drawn; any other code fails on the first draw, not when the
 * view is built.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/** Decorative shade by code: 0 is the sports header gradient, fading out to the right. */
public class ShadeView extends View {
    public final int code;
    private final Paint paint = new Paint();

    public ShadeView(Context context, int code) {
        super(context);
        this.code = code;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (code) {
            case 0:
                // The shader is rebuilt from the current width on each draw, so the fade spans the
                // whole view after a resize. Both ends share one colour and differ only in alpha,
                // from 0xcc to 0x00.
                paint.setShader(new LinearGradient(0, 0, getWidth(), 0, 0xcc1b8a3a, 0x001b8a3a, Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                return;
            default:
                throw new IllegalArgumentException("code " + code);
        }
    }
}
