/*
 * Custom view that fills its whole area with one of two drawables, chosen on every draw by the
 * view's aspect ratio.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.vortexmax.tv.R;

/**
 * Draws the welcome artwork, switching to a portrait variant (loaded on first use) when the view
 * is taller than it is wide.
 */
public final class WelcomeBackgroundView extends View {
  /**
   * Null until the first portrait draw loads it, and reused after that.
   */
  public Drawable mobileBackground;
  public final CatalogRefreshCallback owner;
  public final Drawable wideBackground;

  public WelcomeBackgroundView(CatalogRefreshCallback owner) {
    super(owner.context);
    this.owner = owner;
    wideBackground = owner.context.getDrawable(R.drawable.welcome_foreground);
    // The view is decorative only, so accessibility services skip it.
    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // A square view counts as wide, because the height must exceed the width.
    boolean isMobile = getHeight() > getWidth();
    if (isMobile && mobileBackground == null) {
      mobileBackground = owner.context.getDrawable(R.drawable.welcome_foreground_mobile);
    }

    Drawable backgroundToDraw =
        isMobile ? mobileBackground : wideBackground;
    backgroundToDraw.setBounds(0, 0, getWidth(), getHeight());
    backgroundToDraw.draw(canvas);
  }
}
