package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** Static view helpers shared by the screens. */
public final class TvUtils {
    public static int dp(Context context, float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** White text of the given size in sp. */
    public static TextView createTextView(Context context, String text, float sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(-1);
        view.setTextSize(sizeSp);
        return view;
    }

    /** A phone-sized screen: not a television and less than 600 dp on its short side. */
    public static boolean isCompact(Context context) {
        return !ViewHelpers.isTelevision(context) && context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static Button createButton(Context context, String text, String icon, boolean selected, Runnable click) {
        throw new UnsupportedOperationException("pending: music");
    }

    public static void roundCorners(View view, float radiusDp) {
        throw new UnsupportedOperationException("pending: music");
    }

    public static Typeface typeface(Context context, boolean bold) {
        throw new UnsupportedOperationException("pending: music");
    }

    public static void makeFocusable(View view, boolean selected) {
        throw new UnsupportedOperationException("pending: music");
    }

    public static void clipToRoundedOutline(View view, float radiusDp) {
        throw new UnsupportedOperationException("pending: sports");
    }

    /**
     * Despite the name, true on a compact or portrait screen: both callers take true for the
     * compact search panel and the vertical intro clip.
     */
    public static boolean isTvDevice(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return isCompact(context) || config.screenHeightDp > config.screenWidthDp;
    }

    public static void prepareScreen(com.turboflix.tv.MainActivity activity) {
        throw new UnsupportedOperationException("pending: search");
    }

    public static void setTitle(com.turboflix.tv.MainActivity activity, String title) {
        throw new UnsupportedOperationException("pending: search");
    }

    public static android.graphics.drawable.Drawable createRoundedBackground(Context context, boolean focused) {
        throw new UnsupportedOperationException("pending: search");
    }

    public static View createLogo(com.turboflix.tv.MainActivity activity) {
        return new ControlRow(activity, 0);
    }

    public static Button createFocusButton(com.turboflix.tv.MainActivity activity, String label, String icon, boolean selected, Runnable click) {
        throw new UnsupportedOperationException("pending: search");
    }

    public static void placeInContainer(com.turboflix.tv.MainActivity activity, android.view.ViewGroup container, View view, float x, float y, float width, float height) {
        throw new UnsupportedOperationException("pending: search");
    }

    /** The provider's server_info of the session. */
    public static org.json.JSONObject getServerInfo(com.turboflix.tv.MainActivity activity) {
        return activity.repository.serverInfo;
    }

    /** A filter button's background: rounded, the accent colour when selected, else dark grey. */
    public static android.graphics.drawable.Drawable buttonBackground(Context context, boolean selected) {
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setCornerRadius(dp(context, 8.0f));
        background.setColor(selected ? 0xFF2F8CFF : 0xFF2A2F3A);
        return background;
    }

    public static void startDnsTunnel(com.turboflix.tv.MainActivity activity, int period) {
        throw new UnsupportedOperationException("pending: settings");
    }
}
