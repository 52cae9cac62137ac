package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/** Density-scaled sizes and the views of the sports and highlights screens. */
public class DensityScale {
    public final Context context;

    public DensityScale(Context context) {
        this.context = context;
    }

    public int dp(float value) {
        throw new UnsupportedOperationException("pending: sports");
    }

    public StatusText createText(String text, float sizeSp, int color) {
        throw new UnsupportedOperationException("pending: sports");
    }

    public StatusText createLabel(String text, float sizeSp, int color) {
        throw new UnsupportedOperationException("pending: sports");
    }

    public Button createChip(String label, String icon, Runnable action) {
        throw new UnsupportedOperationException("pending: sports");
    }

    public Button createButton(String label, String icon, Runnable action) {
        throw new UnsupportedOperationException("pending: sports");
    }

    public static void applyCorners(View view, boolean focusable, int radiusPx) {
        throw new UnsupportedOperationException("pending: sports");
    }

    public static void applyBackground(View view, boolean focusable, int radiusPx) {
        throw new UnsupportedOperationException("pending: sports");
    }

    public float toPx(float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }
}
