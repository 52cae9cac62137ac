/*
 * Drives a home screen where a wrap-around column of cards sits over a full-size backdrop, with a
 * header line for a logo and weather/clock text and a detail block (badge, info, name, subtitle)
 * describing the selected card. The container and its child views must exist before use, since
 * addItem and createTextView add children to it. updateLayout is the single place that sizes every
 * child from the container's current size, picks portrait or landscape proportions, swaps the
 * backdrop and detail content, and places the cards by their distance from selectedIndex.
 * selectIndex and refreshWeatherAndClock change state and then call updateLayout.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.turboflix.tv.MainActivity;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public final class HomeCarousel extends ScreenContext {
    public static final Locale BRAZIL_LOCALE = new Locale("pt", "BR");
    /**
     * MaxCardView instances in insertion order; a card's position here is the index it was created
     * with, and selectedIndex points into this list, so at least one card must be added before
     * updateLayout runs.
     */
    public final ArrayList items = new ArrayList();
    public FrameLayout container;
    public BackdropView backdropView;
    public TextView weatherView;
    public TextView infoView;
    public TextView nameView;
    public LogoView logoView;
    public TextView subtitleView;
    public MenuIndicatorView badgeView;
    public View overlay;
    public int selectedIndex;
    /**
     * True only while updateLayout's card loop runs; selectIndex ignores calls during that time,
     * so a selection change raised while cards are being updated does not re-enter layout.
     */
    public boolean layoutInProgress;
    public boolean active;
    /**
     * Indexed by a card's distance from the selection (0 to 4); these give vertical offsets,
     * widths and heights before scaling, so they need one entry per distance up to the largest
     * radius, which is 4.
     */
    public final int[] yOffsets = new int[]{0, 122, 225, 313, 383};
    public final int[] widths = new int[]{512, 426, 341, 260, 214};
    public final int[] heights = new int[]{158, 127, 104, 82, 66};

    public HomeCarousel(MainActivity activity) {
        super(activity);
    }

    public static void selectIndex(HomeCarousel carousel,  
                                   int index) {
        // Ignored when not attached, when the card loop is running, or when the index is already
        // selected, so repeated focus on the same card costs no relayout.
        if (carousel.attached && !carousel.layoutInProgress && index != carousel.selectedIndex) {
            carousel.selectedIndex = index;
            carousel.updateLayout();
        }
    }

    /**
     * Positions a view absolutely inside a FrameLayout: top-left gravity makes the margins act as
     * x and y, and sizes are rounded with a 1-pixel floor, so a computed width of 0.4 becomes 1
     * rather than 0.
     */
    public static void layoutView(View view,  
                                  float x,  
                                  float y,  
                                  float width,  
                                  float height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.max(1, Math.round(width)), Math.max(1, Math.round(height)));
        params.leftMargin = Math.round(x);
        params.topMargin = Math.round(y);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        view.setLayoutParams(params);
    }

    public final void addItem(String title,  
                         String iconName,  
                         String count,  
                         int backgroundRes,  
                         int accentColor,  
                         Runnable clickAction) {
        ArrayList cards = this.items;
        // The current list size is passed as the new card's index, so it matches the slot the card
        // is about to occupy.
        MaxCardView card = new MaxCardView(this, title, iconName, count, backgroundRes, accentColor, clickAction, cards.size());
        cards.add(card);
        this.container.addView(card);
    }

    public final TextView createTextView(boolean bold) {
        TextView view = new TextView(this.activity);
        view.setTextColor(Color.WHITE);
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.setSingleLine();
        view.setIncludeFontPadding(false);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Added to the container with no size or position; updateLayout supplies both later.
        this.container.addView(view);
        return view;
    }

    public final void refreshWeatherAndClock() {
        if (!this.attached || this.container == null) {
            return;
        }
        // If whether any card matches this matcher disagrees with the host's home visibility, the
        // screen is rebuilt via showHome and nothing else is refreshed.
        boolean hasHomeContent = this.items.stream()
                .anyMatch(new ScreenMatcher(2));
        if (hasHomeContent != this.host.isHomeVisible()) {
            this.activity.showHome();
            return;
        }
        String city = this.host.settings.optString("weather_city", "").trim();
        if (city.isEmpty()) city = this.host.config.optString("weather_city", "").trim();
        WeatherRepository weather = this.host.weather;
        ScreenActionTask onWeatherLoaded = new ScreenActionTask(this, 9);
        // The check and the updates to loading, lastCity and lastRequestTime happen under the
        // repository's lock, so two callers cannot both start a fetch for the same window.
        synchronized (weather) {
            long now = System.currentTimeMillis();
            WeatherEntry cached = weather.get(city);
            // Refresh only when idle, the cached entry is at least 25 minutes old
            // and the same city was not requested during the last 5 minutes
            if (!weather.loading && (cached == null || now - cached.fetchedAt >= 1500000L)
                    && (!weather.lastCity.equals(city) || now - weather.lastRequestTime >= 300000L)) {
                weather.loading = true;
                weather.lastCity = city;
                weather.lastRequestTime = now;
                // The fetch runs on the repository's executor and receives onWeatherLoaded; this
                // method does not wait for it.
                weather.executor.submit(new WeatherLoadTask(13, weather, city, onWeatherLoaded));
            }
        }
        // Read again after the lock, so this may still be the old cached entry or null while a
        // fetch is pending.
        WeatherEntry weatherEntry = this.host.weather.get(city);
        Date currentDate = new Date();
        TimeZone homeTimeZone = TimeZone.getTimeZone(this.host.prefs.getString("home_timezone", "America/Sao_Paulo"));
        SimpleDateFormat timeFormatter = new SimpleDateFormat(this.host.prefs.getBoolean("clock12", false) ? "h:mm a" : "HH:mm", BRAZIL_LOCALE);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE, dd MMM", BRAZIL_LOCALE);
        timeFormatter.setTimeZone(homeTimeZone);
        dateFormatter.setTimeZone(homeTimeZone);
        // A null entry drops the temperature segment and leaves only time and date; otherwise the
        // temperature is rounded, so 22.6 shows as 23°C.
        this.weatherView.setText((weatherEntry == null ? "" : Math.round(weatherEntry.temp) + "°C" + "   |   ") + timeFormatter.format(currentDate) + "   |   " + dateFormatter.format(currentDate));
        this.updateLayout();
    }

    public final void updateLayout() {
        int containerWidth = this.container.getWidth();
        int containerHeight = this.container.getHeight();
        // Skips work until the container has been measured; callers can invoke this early without
        // harm.
        if (containerWidth <= 0 || containerHeight <= 0) {
            return;
        }
        boolean verticalLayout = containerHeight > containerWidth;
        // Portrait scales from a 600-wide design, landscape from 1675x940 using the tighter axis:
        // a 1920x1080 container gives min(1.146, 1.149) = 1.146, while 1080x1920 gives 1.8.
        float layoutScale = verticalLayout ? (float) containerWidth / 600.0F : Math.min((float) containerWidth / 1675.0F, (float) containerHeight / 940.0F);
        BackdropView backdrop = this.backdropView;
        if (verticalLayout) {
            layoutView(backdrop, 0.0F, 0.0F, (float) containerWidth, (float) containerHeight * 0.44F);
            layoutView(this.logoView, (float) containerWidth * 0.045F, (float) containerHeight * 0.025F, (float) containerWidth * 0.37F, 44.0F * layoutScale);
            layoutView(this.weatherView, (float) containerWidth * 0.45F, (float) containerHeight * 0.025F, (float) containerWidth * 0.51F, 43.0F * layoutScale);
            layoutView(this.badgeView, (float) containerWidth * 0.055F, (float) containerHeight * 0.3F, 66.0F * layoutScale, 66.0F * layoutScale);
            layoutView(this.infoView, (float) containerWidth * 0.19F, (float) containerHeight * 0.295F, (float) containerWidth * 0.76F, 31.0F * layoutScale);
            layoutView(this.nameView, (float) containerWidth * 0.19F, (float) containerHeight * 0.32F, (float) containerWidth * 0.77F, 62.0F * layoutScale);
            layoutView(this.subtitleView, (float) containerWidth * 0.055F, (float) containerHeight * 0.39F, (float) containerWidth * 0.9F, 63.0F * layoutScale);
        } else {
            layoutView(backdrop, 0.0F, 0.0F, (float) containerWidth, (float) containerHeight);
            layoutView(this.logoView, (float) containerWidth * 0.423F, (float) containerHeight * 0.039F, (float) containerWidth * 0.166F, (float) containerHeight * 0.055F);
            layoutView(this.weatherView, (float) containerWidth * 0.695F, (float) containerHeight * 0.038F, (float) containerWidth * 0.279F, (float) containerHeight * 0.059F);
            layoutView(this.badgeView, (float) containerWidth * 0.469F, (float) containerHeight * 0.48F, 154.0F * layoutScale, 154.0F * layoutScale);
            layoutView(this.infoView, (float) containerWidth * 0.425F, (float) containerHeight * 0.67F, (float) containerWidth * 0.545F, (float) containerHeight * 0.052F);
            layoutView(this.nameView, (float) containerWidth * 0.423F, (float) containerHeight * 0.721F, (float) containerWidth * 0.56F, (float) containerHeight * 0.117F);
            layoutView(this.subtitleView, (float) containerWidth * 0.425F, (float) containerHeight * 0.835F, (float) containerWidth * 0.55F, (float) containerHeight * 0.067F);
        }
        // Unit 0 is pixels, so text sizes follow layoutScale directly rather than the system font
        // scale.
        this.weatherView.setTextSize(0, (verticalLayout ? 20 : 25) * layoutScale);
        this.infoView.setTextSize(0, (verticalLayout ? 18 : 25) * layoutScale);
        this.nameView.setTextSize(0, (verticalLayout ? 46 : 83) * layoutScale);
        this.subtitleView.setTextSize(0, (verticalLayout ? 23 : 26) * layoutScale);
        MaxCardView selectedCard = (MaxCardView) this.items.get(this.selectedIndex);
        int backgroundRes = selectedCard.backgroundRes;
        // The backdrop is reloaded only when the selected card's resource differs from the one
        // last requested, so moving between cards sharing a background does nothing here.
        if (backdrop.currentRes != backgroundRes) {
            backdrop.currentRes = backgroundRes;
            // Pending animations are cancelled and the base image made opaque and the fade image
            // transparent before the new load, so the load starts from a known state.
            backdrop.baseImage.animate().cancel();
            backdrop.baseImage.setAlpha(1.0F);
            ImageView fadeImage = backdrop.fadeImage;
            fadeImage.animate().cancel();
            fadeImage.setAlpha(0.0F);
            Integer resource = backgroundRes;
            // Glide.with(View) picks the request manager for the view's context; load(Integer)
            // themes the request and signs it with the app version and the night-mode bits.
            Glide.with(backdrop).load(resource).centerCrop().dontAnimate().listener(new BackdropFadeListener(backdrop, backgroundRes, fadeImage)).into(fadeImage);
        }
        this.nameView.setText(selectedCard.title);
        this.subtitleView.setText(selectedCard.key);
        String countLabel = selectedCard.getCountLabel();
        // The count segment is added only when the label is non-empty, and the whole line is
        // upper-cased with the pt-BR locale.
        this.infoView.setText((selectedCard.title + (countLabel.isEmpty() ? "" : "   |   " + countLabel)).toUpperCase(BRAZIL_LOCALE));
        this.infoView.setTextColor(ColorUtils.blend(0.24F, selectedCard.accentColor, Color.WHITE));
        MenuIndicatorView badge = this.badgeView;
        String iconName = selectedCard.iconName;
        // The badge glyph is rebuilt and redrawn only when the icon name changes.
        if (!iconName.equals((String) badge.host)) {
            badge.host = iconName;
            badge.drawObject = new IconDrawable(iconName, 32, Color.WHITE);
            badge.invalidate();
        }
        this.layoutInProgress = true;
        for (int index = 0; index < this.items.size(); index++) {
            MaxCardView listCard = (MaxCardView) this.items.get(index);
            // Distance from the selection wraps around the list: with 7 cards and selectedIndex 1,
            // index 6 gives (7+5)%7 = 5, which exceeds 7/2 and becomes -2, so it sits two slots
            // above the selected card.
            int offset = (this.items.size() + (index - this.selectedIndex)) % this.items.size();
            int radius = verticalLayout ? 2 : 4;
            if (offset > this.items.size() / 2) {
                offset -= this.items.size();
            }
            int distance = Math.abs(offset);
            // Landscape shows up to 4 cards on each side, portrait up to 2; cards further away
            // stay in the layout but are hidden.
            if (distance > radius) {
                listCard.setVisibility(View.INVISIBLE);
                continue;
            }
            listCard.setVisibility(View.VISIBLE);
            // Portrait uses its own scale limited by 48% of the height: 1080x1920 gives min(1.964,
            // 1.676) = 1.676.
            float variantScale = verticalLayout ? Math.min((float) containerWidth / 550.0F, (float) containerHeight * 0.48F / 550.0F) : layoutScale;
            float laneX = verticalLayout ? (float) containerWidth * 0.5F : (float) containerWidth * 0.166F;
            float laneY = (float) containerHeight * (verticalLayout ? 0.712F : 0.482F);
            // The sign of the offset puts earlier cards above the lane and later cards below, each
            // further out by the table value for its distance.
            float centerY = laneY + (float) Integer.signum(offset) * (float) this.yOffsets[distance] * variantScale;
            float cardWidth = (float) this.widths[distance] * variantScale;
            float cardHeight = (float) this.heights[distance] * variantScale;
            layoutView(listCard, laneX - cardWidth / 2.0F, centerY - cardHeight / 2.0F, cardWidth, cardHeight);
            listCard.variant = distance;
            // Elevation falls with distance (5 at the selection down to 1 at distance 4), so
            // nearer cards draw over farther ones where they overlap.
            listCard.setTranslationZ((float) (5 - distance) * layoutScale);
            listCard.setAlpha(distance == 4 ? 0.38F : distance == 3 ? 0.77F : 1.0F);
            listCard.setSelected(distance == 0);
            listCard.invalidate();
        }
        this.layoutInProgress = false;
    }
}
