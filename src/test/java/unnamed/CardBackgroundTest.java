/*
 * Draws a FocusableRoundRectDrawable into a 40×40 bitmap under Robolectric's native graphics and
 * checks pixels at the centre and near the left edge for the idle, focused and selected states.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The focusable card background paints its fill and outline from the view state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardBackgroundTest {

    /**
     * Each call builds a new drawable, so no state carries over between draws; the arguments
     * become the drawable's state set.
     */
    private static Bitmap draw(int... state) {
        FocusableRoundRectDrawable drawable = new FocusableRoundRectDrawable(4f, 0);
        drawable.setBounds(0, 0, 40, 40);
        drawable.setState(state);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void fillAndOutlineFollowFocusAndSelection() {
        Bitmap idle = draw();
        assertEquals(0x88, Color.alpha(idle.getPixel(20, 20)));
        // When idle, the centre is translucent at alpha 0x88 and the edge column at x=0 stays
        // fully transparent.
        assertEquals(0, Color.alpha(idle.getPixel(0, 20)));

        Bitmap focused = draw(android.R.attr.state_focused);
        assertEquals(0xFF0878F9, focused.getPixel(20, 20));
        // When focused, the centre and the pixel two columns in from the left share one opaque
        // colour.
        assertEquals(0xFF0878F9, focused.getPixel(2, 20));

        Bitmap selected = draw(android.R.attr.state_selected);
        assertEquals(0x88, Color.alpha(selected.getPixel(20, 20)));
        // When selected, the fill keeps the idle alpha, and x=2 turns white where the outline is
        // drawn.
        assertEquals(Color.WHITE, selected.getPixel(2, 20));
    }
}
