/*
 * Custom view whose drawing is fixed by the constructor used: mode 0 paints a menu bar with a
 * gradient backdrop, a glowing curved top edge and six icon-and-label cells; mode 1 paints a
 * single icon drawable; mode 2 paints page dots for a horizontal list. host and drawObject are
 * typed Object because each mode keeps different things in them, and onDraw casts them back based
 * on mode. Every frame is rebuilt from the current size and host state, reusing one Paint whose
 * settings carry from step to step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.turboflix.tv.MainActivity;

public final class MenuIndicatorView extends View {
    public final int mode;
    /**
     * Holds a CardParent in mode 0 and a SeriesDetailController in mode 2; mode 1 keeps the icon name.
     */
    public Object host;
    public Object drawObject;

    public MenuIndicatorView(CardParent parent) {
        super(parent.activity);
        this.mode = 0;
        this.host = parent;
        // Flag value 3 combines Paint.ANTI_ALIAS_FLAG and Paint.FILTER_BITMAP_FLAG.
        this.drawObject = new Paint(3);
        // Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, which keeps this purely decorative view out
        // of accessibility services.
        setImportantForAccessibility(2);
    }

    public MenuIndicatorView(Context context) {
        super(context);
        // drawObject stays null here, so onDraw paints nothing until an IconDrawable is assigned
        // to the public field.
        this.mode = 1;
    }

    public MenuIndicatorView(SeriesDetailController controller) {
        super(controller.context);
        this.mode = 2;
        this.host = controller;
        this.drawObject = new Paint(3);
        setImportantForAccessibility(2);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        switch (this.mode) {
            case 0:
                float width = (float) getWidth();
                float height = (float) getHeight();
                Paint paint = (Paint) this.drawObject;
                paint.setStyle(Paint.Style.FILL);
                paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{133908, -301855980}, null, Shader.TileMode.CLAMP));
                canvas.drawRect(0.0f, 0.0f, width, height, paint);
                // The shader must be cleared, or the stroked curve, dividers and text would all
                // take the gradient instead of their own colors.
                paint.setShader(null);
                paint.setStyle(Paint.Style.STROKE);
                Path path = new Path();
                CardParent parent = (CardParent) this.host;
                MainActivity activity = parent.activity;
                path.moveTo(0.0f, (float) parent.dp(14.0f));
                // The curve starts and ends dp(14) below the top at both edges, with its control
                // point dp(30) above the view, bowing the edge upward in the middle.
                path.quadTo(0.5f * width, (float) (-parent.dp(30.0f)), width, (float) parent.dp(14.0f));
                // Glow: wide faint strokes, then the solid line on top
                for (int level = 4; level >= 1; level += -1) {
                    int alpha;
                    paint.setColor(parent.accentColor);
                    if (level == 1) {
                        alpha = 255;
                    } else {
                        alpha = 30;
                    }
                    paint.setAlpha(alpha);
                    // Widths run 7.2, 5.4 and 3.6 dp at alpha 30, then a 1.8 dp line at full alpha
                    // drawn last so it sits on top.
                    paint.setStrokeWidth((float) parent.dp(((float) level) * 1.8f));
                    canvas.drawPath(path, paint);
                }
                paint.setAlpha(255);
                String[] labels = {"TV AO VIVO", "FILMES", "SÉRIES", "FUTEBOL", "YouTube Premium", "Spotify"};
                String[] iconNames = {"tv", "film", "layers", "football", "youtube", "spotify"};
                float margin = width * 0.05f;
                // For a width of 1000, margin is 50 and each of the six cells is 150 wide, so icon
                // 0 is centered at 125 and icon 5 at 875.
                float cellWidth = (width - (margin * 2.0f)) / 6.0f;
                boolean compact = TvUtils.isCompact(activity);
                int iconSize = parent.dp(compact ? 24.0f : 37.0f);
                for (int index = 0; index < 6; index++) {
                    float slot = ((float) index) + 0.5f;
                    float centerX = (cellWidth * slot) + margin;
                    float top = (float) parent.dp(compact ? 19.0f : 28.0f);
                    if (index > 0) {
                        paint.setColor(-13217426);
                        paint.setStrokeWidth((float) parent.dp(1.0f));
                        // Dividers fall on the shared left edges of cells 1 to 5, so there are
                        // five dividers and none at the outer margins.
                        float dividerX = (cellWidth * ((float) index)) + margin;
                        canvas.drawLine(dividerX, top, dividerX, height - ((float) parent.dp(17.0f)), paint);
                    }
                    canvas.save();
                    // The icon drawables paint from the origin, so translating puts each icon's
                    // top-left at its cell; restore undoes this before the label uses untranslated
                    // coordinates.
                    canvas.translate(centerX - (((float) iconSize) / 2.0f), top);
                    if (index == 5) {
                        // Spotify logo: green disc with three arcs
                        float size = (float) iconSize;
                        float half = size / 2.0f;
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(-14756000);
                        canvas.drawCircle(half, half, 0.48f * size, paint);
                        paint.setColor(-16777216);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(0.065f * size);
                        for (int ring = 0; ring < 3; ring++) {
                            float offset = ((float) ring) * 0.14f;
                            canvas.drawArc(new RectF(0.18f * size, (0.27f + offset) * size, size * 0.84f, size * (0.64f + offset)), -155.0f, 125.0f, false, paint);
                        }
                    } else if (iconNames[index].equals("tv") || iconNames[index].equals("layers") || iconNames[index].equals("film")) {
                        new LabelDrawable(iconNames[index], iconSize, 0).draw(canvas);
                    } else {
                        new IconDrawable(iconNames[index], iconSize, -1).draw(canvas);
                    }
                    canvas.restore();
                    // The Spotify branch leaves the paint in STROKE, so FILL is set again before
                    // drawing text.
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(-1);
                    paint.setTypeface(TvUtils.typeface(activity, true));
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize((float) parent.dp(compact ? 9.0f : 16.0f));
                    // The baseline sits below the icon by dp(22), or dp(14) in compact layouts.
                    canvas.drawText(labels[index], centerX, top + ((float) iconSize) + ((float) parent.dp(compact ? 14.0f : 22.0f)), paint);
                }
                return;
            case 1:
                Drawable drawable = (IconDrawable) this.drawObject;
                if (drawable != null) {
                    drawable.setBounds(0, 0, getWidth(), getHeight());
                    ((IconDrawable) this.drawObject).draw(canvas);
                    return;
                }
                return;
            default:
                // Page indicator dots, four items per page, at most nine dots shown
                int clamped;
                int state;
                float radius;
                Paint paint2 = (Paint) this.drawObject;
                SeriesDetailController requireActivity = (SeriesDetailController) this.host;
                // Items are grouped four per page and rounded up, so 10 items give (10 + 3) / 4 =
                // 3 pages; at least one page is kept even with no items.
                int pageCount = Math.max(1, (requireActivity.adapter.getItemCount() + 3) / 4);
                int position = ((LinearLayoutManager) requireActivity.episodes.getLayoutManager()).findFirstVisibleItemPosition();
                // A negative position is treated as the first item so the page index cannot go
                // negative.
                if (position < 0) {
                    clamped = 0;
                } else {
                    clamped = position;
                }
                int currentPage = Math.min(pageCount - 1, clamped / 4);
                int dotCount = Math.min(9, pageCount);
                // The visible window of at most nine dots keeps the current page centered but
                // never runs past either end; with 20 pages and page 15 current, firstDot =
                // min(11, 15 - 4) = 11, showing pages 11 to 19 with the current dot fifth.
                int firstDot = Math.max(0, Math.min(pageCount - dotCount, currentPage - (dotCount / 2)));
                float spacing = requireActivity.dimens.toPx(19.0f);
                // Centers the row of dots: with 9 dots the first sits 4 spacings left of the
                // view's middle.
                float startX = (((float) getWidth()) / 2.0f) - ((((float) (dotCount - 1)) * spacing) / 2.0f);
                for (int dot = 0; dot < dotCount; dot++) {
                    if (firstDot + dot == currentPage) {
                        state = 4;
                    } else {
                        state = 0;
                    }
                    boolean selected = true;
                    if (state == 0) {
                        selected = false;
                    }
                    if (selected) {
                        paint2.setColor(-16458497);
                    } else {
                        paint2.setColor(-12559499);
                    }
                    if (selected) {
                        radius = 4.0f;
                    } else {
                        radius = 3.0f;
                    }
                    // The current page's dot is drawn larger, with radius 4 against 3 before
                    // conversion by dimens.toPx, and in its own color.
                    canvas.drawCircle(startX + (((float) dot) * spacing), ((float) getHeight()) / 2.0f, requireActivity.dimens.toPx(radius), paint2);
                }
                return;
        }
    }
}
