/*
 * Draws a focusable home-menu card: a gradient rounded box, an icon, a title and an optional item
 * count. Everything is laid out in a fixed space 512 units wide, scaled to the view's width. Up
 * and down keys and vertical swipes cycle the selection through the parent carousel's cards,
 * wrapping at both ends, while a short tap performs the click. The count comes from the app
 * state's per-category item lists, chosen by the card's background resource.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.vortexmax.tv.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MaxCardView extends View {
    public final HomeCarousel parent;
    public final String title;
    public final String iconName;
    public final String key;
    public final int backgroundRes;
    public final int accentColor;
    public final IconDrawable icon;
    public final Paint paint = new Paint(1);
    /**
     * Variant 0 gets the larger radius, the stronger blend and an extra accent stroke. Variants
     * below 3 show the larger icon and the count line.
     */
    public int variant;
    /**
     * Raw Y of the last touch-down, compared on release to tell a swipe from a tap.
     */
    public float touchDownY;

    public MaxCardView(HomeCarousel parent, String title, String iconName, String key, int backgroundRes, int accentColor, Runnable onClick, int state) {
        super(parent.activity);
        this.parent = parent;
        this.title = title;
        this.iconName = iconName;
        this.key = key;
        this.backgroundRes = backgroundRes;
        this.accentColor = accentColor;
        this.icon = new IconDrawable(iconName, 32, -1);
        setId(View.generateViewId());
        setTag("max-card-".concat(title));
        setContentDescription(title);
        setFocusableInTouchMode(true);
        setClickable(true);
        // On API 26 and above the platform's default focus highlight is turned off, so only the
        // card's own drawing shows focus.
        if (Build.VERSION.SDK_INT >= 26) {
            setDefaultFocusHighlightEnabled(false);
        }
        // Both listeners receive the same state value that was passed to the constructor.
        setOnFocusChangeListener(new CardFocusListener(this, state));
        setOnClickListener(new CardClickListener(this, state, onClick, 0));
    }

    public final String getCountLabel() {
        String name;
        AccountState appState = parent.state;
        if (backgroundRes == R.drawable.max_bg_live) {
            name = "live";
        } else if (backgroundRes == R.drawable.max_bg_movie) {
            name = "movie";
        } else {
            name = backgroundRes == R.drawable.max_bg_series ? "series" : "";
        }
        // Unknown backgrounds, and categories not yet present in catalog, give an empty
        // label, which onDraw treats as having no subtitle line.
        if (name.isEmpty() || !appState.catalog.containsKey(name)) {
            return "";
        }
        int count = ((List) appState.catalog.getOrDefault(name, Collections.EMPTY_LIST)).size();
        String unit;
        if (name.equals("live")) {
            unit = count == 1 ? "canal" : "canais";
        } else {
            unit = name.equals("movie") ? count == 1 ? "filme" : "filmes" : count == 1 ? "série" : "séries";
        }
        // A count of 1 gives "1 filme" with the singular unit. Larger counts use the plural and
        // the locale's digit grouping.
        NumberFormat format = NumberFormat.getIntegerInstance(HomeCarousel.BRAZIL_LOCALE);
        return format.format(count) + " " + unit;
    }

    public final void moveFocus(int direction) {
        HomeCarousel carousel = parent;
        int next = carousel.selectedIndex + direction;
        ArrayList cards = carousel.items;
        // Adding size before the modulo keeps a -1 step non-negative: with 5 cards, going up from
        // index 0 gives 4 and going down from index 4 gives 0.
        int nextIndex = (cards.size() + next) % cards.size();
        HomeCarousel.selectIndex(carousel, nextIndex);
        ((MaxCardView) cards.get(nextIndex)).requestFocus();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The scale factor maps 512 units to pixels, and a zero width before layout skips drawing.
        // Example: a view 256 px wide gives 0.5, so 90 px of height becomes 180 units.
        float width = getWidth() / 512.0F;
        if (width <= 0) {
            return;
        }
        canvas.save();
        canvas.scale(width, width);
        float height = getHeight() / width;
        int v2 = variant;
        float radius = v2 == 0 ? 30.0f : 24.0f;
        float blendA = v2 == 0 ? 0.8f : 0.55f;
        int arg1 = accentColor;
        int blended = ColorUtils.blend(blendA, -14609372, arg1);
        // The gradient's end colour blends again toward a second colour, then keeps only the RGB
        // of that blend and forces the alpha to 0xE7.
        LinearGradient grad = new LinearGradient(0.0f, 0.0f, 512.0f, height, blended, (ColorUtils.blend(0.65f, blended, -15660522) & 0xFFFFFF) | 0xE7000000, Shader.TileMode.CLAMP);
        Paint paint = this.paint;
        paint.setShader(grad);
        paint.setColor(-1);
        Paint.Style style = Paint.Style.FILL;
        paint.setStyle(style);
        canvas.drawRoundRect(3.0f, 3.0f, 509.0f, height - 3.0f, radius, radius, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        int v6 = variant;
        if (v6 == 0) {
            paint.setStrokeWidth(7.0f);
            // Keeps the accent's RGB and replaces its alpha with 0xBE.
            paint.setColor((arg1 & 0xFFFFFF) | 0xBE000000);
            canvas.drawRoundRect(4.0f, 4.0f, 508.0f, height - 4.0f, radius, radius, paint);
        }
        paint.setColor(variant == 0 ? -1 : 1090519039);
        paint.setStrokeWidth(variant == 0 ? 4.0f : 1.25f);
        canvas.drawRoundRect(4.0f, 4.0f, 508.0f, height - 4.0f, radius, radius, paint);
        int v9 = variant;
        int iconSize = v9 < 3 ? 70 : 60;
        int startX = v9 == 0 ? 43 : 40;
        int top = (int) ((height - iconSize) / 2.0f);
        icon.setBounds(startX, top, startX + iconSize, top + iconSize);
        icon.draw(canvas);
        paint.setStyle(style);
        paint.setColor(-1);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float textStart = variant == 0 ? 146.0f : 140.0f;
        paint.setTextSize(38.0f);
        float measured = paint.measureText(title);
        float maxWidth = 490.0f - textStart;
        // The size shrinks in proportion to the overflow: with textStart 146 the limit is 344, so
        // a title measuring 430 at size 38 drops to about 30.4.
        if (measured > maxWidth) {
            paint.setTextSize((38.0f * maxWidth) / paint.measureText(title));
        }
        String subtitle = variant < 3 ? getCountLabel() : "";
        float centerY = height / 2.0f;
        // Subtracting half of descent plus ascent centres the glyphs vertically. With a subtitle
        // the title moves up 15 units and the subtitle sits 34 below it.
        float baseline = centerY - (paint.descent() + paint.ascent()) / 2.0f - (subtitle.isEmpty() ? 0 : 15);
        canvas.drawText(title, textStart, baseline, paint);
        if (!subtitle.isEmpty()) {
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(22.0f);
            canvas.drawText(subtitle, textStart, baseline + 34.0f, paint);
        }
        canvas.restore();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key 20 (D-pad down) moves forward and 19 (up) moves back, while other keys get the
        // default handling.
        if (keyCode == 20 || keyCode == 19) {
            moveFocus(keyCode == 20 ? 1 : -1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Action 0 (down) records the start and action 1 (up) decides; every other action is
        // consumed with no effect.
        if (action != 0) {
            if (action != 1) {
                return true;
            }
            float dy = event.getRawY() - touchDownY;
            // Travel beyond twice the touch slop counts as a swipe: upward (negative dy) selects
            // the next card and downward the previous. Shorter travel performs a click.
            if (Math.abs(dy) > ViewConfiguration.get(parent.activity).getScaledTouchSlop() * 2) {
                moveFocus(dy < 0.0f ? 1 : -1);
                return true;
            }
            super.performClick();
            return true;
        }
        touchDownY = event.getRawY();
        return true;
    }
}
