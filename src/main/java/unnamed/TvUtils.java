package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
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
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        return view;
    }

    /** A phone-sized screen: not a television and less than 600 dp on its short side. */
    public static boolean isCompact(Context context) {
        return !ViewHelpers.isTelevision(context) && context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    /** A focusable rounded button with white text, an optional named icon on its left, running click. */
    public static Button createButton(Context context, String text, String icon, boolean selected, Runnable click) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        button.setSingleLine(true);
        button.setTextColor(Color.WHITE);
        button.setBackground(new FocusableRoundRectDrawable(dp(context, 10.0f), 0));
        makeFocusable(button, selected);
        if (icon != null) {
            IconDrawable drawable = new IconDrawable(icon, dp(context, 20.0f), Color.WHITE);
            drawable.setBounds(0, 0, dp(context, 20.0f), dp(context, 20.0f));
            button.setCompoundDrawables(drawable, null, null, null);
        }
        button.setOnClickListener(view -> click.run());
        return button;
    }

    /** Clips the view to a rounded rectangle. */
    public static void roundCorners(View view, float radiusDp) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(view.getContext(), radiusDp));
        view.setBackground(shape);
        view.setClipToOutline(true);
    }

    public static Typeface typeface(Context context, boolean bold) {
        return Typeface.create(Typeface.SANS_SERIF, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static void makeFocusable(View view, boolean selected) {
        view.setFocusable(true);
        view.setClickable(true);
        view.setSelected(selected);
    }

    public static void clipToRoundedOutline(View view, float radiusDp) {
        float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(View v, android.graphics.Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Despite the name, true on a compact or portrait screen: both callers take true for the
     * compact search panel and the vertical intro clip.
     */
    public static boolean isTvDevice(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return isCompact(context) || config.screenHeightDp > config.screenWidthDp;
    }

    /** A screen under the system bars, which shrinks above the soft keyboard. */
    public static void prepareScreen(com.turboflix.tv.MainActivity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        activity.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** The screen's title line at the top of contentLayout. */
    public static void setTitle(com.turboflix.tv.MainActivity activity, String title) {
        TextView text = createTextView(activity, title, 22.0f);
        text.setPadding(dp(activity, 16.0f), dp(activity, 12.0f), dp(activity, 16.0f), dp(activity, 4.0f));
        activity.contentLayout.addView(text);
    }

    /** A rounded background that lights up while its view is focused or selected (the view's own state). */
    public static android.graphics.drawable.Drawable createRoundedBackground(Context context, boolean selected) {
        return new FocusableRoundRectDrawable(dp(context, 10.0f), 0);
    }

    public static View createLogo(com.turboflix.tv.MainActivity activity) {
        return new LogoView(activity, 0);
    }

    /** Places the view on the search screen's 1672×941 design canvas, in design units. */
    public static void placeInContainer(com.turboflix.tv.MainActivity activity, android.view.ViewGroup container, View view, float x, float y, float width, float height) {
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(MediaDispatcher.scale(activity, width), MediaDispatcher.scale(activity, height));
        params.leftMargin = MediaDispatcher.scale(activity, x);
        params.topMargin = MediaDispatcher.scale(activity, y);
        container.addView(view, params);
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

    /** Starts the DNS tunnel for period hours, once the VPN consent is given. */
    public static void startDnsTunnel(com.turboflix.tv.MainActivity activity, int period) {
        activity.startService(new android.content.Intent(activity, DnsTunnel.class).putExtra("period", period));
        new AutoDismiss(activity, "Túnel DNS", "Túnel DNS ligado por " + period + (period == 1 ? " hora." : " horas."));
    }
}
