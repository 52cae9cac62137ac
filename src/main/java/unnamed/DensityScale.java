/*
 * Builds styled views from a Context. Sizes in dp are multiplied by the display density, and text
 * views and buttons get fixed colours. The two static helpers give any view a rounded
 * StateListDrawable background and make it focusable. Buttons run their action through a
 * RunnableClick. createLabel and createChip start from createText or createButton and change only
 * one or two properties.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

/** Density-scaled sizes and the views of the sports and highlights screens. */
public class DensityScale {
    public final Context context;

    public DensityScale(Context context) {
        this.context = context;
    }

    public int dp(float value) {
        // Rounds to whole pixels: at density 1.5, dp(10) is 15 and dp(18) is 27.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public StatusText createText(String text, float sizeSp, int color) {
        StatusText view = new StatusText(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    /** A centred one-line message. */
    public StatusText createLabel(String text, float sizeSp, int color) {
        StatusText view = createText(text, sizeSp, color);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setSingleLine(true);
        return view;
    }

    /** A filter chip: a small button whose selected state shows the current filter. */
    public Button createChip(String label, String icon, Runnable action) {
        Button button = createButton(label, icon, action);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        return button;
    }

    /** A focusable button with an optional icon before its label; a click runs action. */
    public Button createButton(String label, String icon, Runnable action) {
        Button button = new Button(context);
        button.setText(label);
        button.setAllCaps(false);
        button.setTextColor(0xffffffff);
        button.setGravity(Gravity.CENTER);
        button.setFocusable(true);
        // Passing true lets setSelected show the lighter selected shade, which is how a chip shows
        // the current filter.
        applyCorners(button, true, dp(10.0f));
        if (icon != null) {
            Drawable drawable = new IconDrawable(icon, dp(18.0f), 0xffffffff);
            // setCompoundDrawables draws only within bounds set beforehand, so the 18 dp square is
            // set here first.
            drawable.setBounds(0, 0, dp(18.0f), dp(18.0f));
            button.setCompoundDrawables(drawable, null, null, null);
            button.setCompoundDrawablePadding(dp(8.0f));
        }
        button.setOnClickListener(new RunnableClick(action, 4));
        return button;
    }

    /** Rounded state background: accent when focused, lighter when selected (if selectable). */
    public static void applyCorners(View view, boolean selectable, int radiusPx) {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable takes the first state that matches, so focused comes first and wins
        // over selected. The empty state set is added last and matches every other case.
        states.addState(new int[] {android.R.attr.state_focused}, shape(0xffe8a33d, radiusPx));
        if (selectable) states.addState(new int[] {android.R.attr.state_selected}, shape(0x66ffffff, radiusPx));
        states.addState(new int[0], shape(0x26ffffff, radiusPx));
        view.setBackground(states);
        view.setFocusable(true);
    }

    /** Rounded dark card background, lighter when focused (or selected, if selectable). */
    public static void applyBackground(View view, boolean selectable, int radiusPx) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_focused}, shape(0xff3a3f4c, radiusPx));
        // Selected uses the same shade as focused, so a selected card looks the same as a focused
        // one.
        if (selectable) states.addState(new int[] {android.R.attr.state_selected}, shape(0xff3a3f4c, radiusPx));
        states.addState(new int[0], shape(0xff1f232c, radiusPx));
        view.setBackground(states);
        view.setFocusable(true);
    }

    private static GradientDrawable shape(int color, int radiusPx) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radiusPx);
        return shape;
    }

    public float toPx(float value) {
        // Unlike dp, keeps the fraction: at density 1.5, toPx(7) is 10.5, where dp(7) gives 11.
        return value * context.getResources().getDisplayMetrics().density;
    }
}
