package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Card of one game: large on the sports screen (over the stadium picture), small in the games row
 * and in the highlights agenda. It shows the league with its logo, the match and its time or
 * status; choosing it lists the live channels of its league. It uses only the panel's activity,
 * helpers and dialogs, so it also works on a panel used as a loader.
 */
public class FeaturedCard extends FrameLayout {
    public final SportsPanel panel;
    public final boolean large;
    public final ImageView logoView;
    public final StatusText leagueText;
    public final StatusText titleText;
    public final StatusText subtitleText;
    public Game game;

    public FeaturedCard(SportsPanel panel, boolean large) {
        super(panel.activity);
        this.panel = panel;
        this.large = large;
        DensityScale density = panel.layoutHelper;
        DensityScale.applyBackground(this, true, density.dp(12.0f));
        TvUtils.clipToRoundedOutline(this, 12.0f);
        if (large && panel.placeholderImage != null) {
            ImageView stadium = new ImageView(panel.activity);
            stadium.setScaleType(ImageView.ScaleType.CENTER_CROP);
            stadium.setImageBitmap(panel.placeholderImage);
            stadium.setAlpha(0.45f);
            addView(stadium, new LayoutParams(MATCH_PARENT, MATCH_PARENT));
        }
        // Large: one row (league, match, time) across the screen; small: a column.
        LinearLayout column = new LinearLayout(panel.activity);
        column.setOrientation(large ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_VERTICAL);
        int pad = density.dp(large ? 24.0f : 12.0f);
        column.setPadding(pad, density.dp(6.0f), pad, density.dp(6.0f));
        LinearLayout leagueRow = new LinearLayout(panel.activity);
        leagueRow.setGravity(Gravity.CENTER_VERTICAL);
        logoView = new ImageView(panel.activity);
        int logoSize = density.dp(large ? 28.0f : 20.0f);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
        logoParams.rightMargin = density.dp(8.0f);
        leagueRow.addView(logoView, logoParams);
        leagueText = density.createText("", large ? 15.0f : 11.0f, -328449);
        leagueText.setSingleLine(true);
        leagueRow.addView(leagueText);
        column.addView(leagueRow);
        titleText = density.createText("", large ? 26.0f : 15.0f, 0xffffffff);
        titleText.setTypeface(null, 1);
        titleText.setMaxLines(large ? 1 : 2);
        titleText.setGravity(large ? Gravity.CENTER : Gravity.START);
        column.addView(titleText, large ? new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0f) : new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        subtitleText = density.createText("", large ? 16.0f : 12.0f, -4404250);
        subtitleText.setSingleLine(true);
        column.addView(subtitleText);
        addView(column, new LayoutParams(MATCH_PARENT, MATCH_PARENT));
    }

    public void bind(Game game) {
        this.game = game;
        leagueText.setText(game.league);
        titleText.setText(game.title);
        subtitleText.setText(game.subtitle);
        subtitleText.setTextColor(game.status == 1 ? 0xffff5252 : -4404250);
        setContentDescription(game.name);
        panel.loadLogo(game.logo, logoView);
        setOnClickListener(new LiveChannelsTask(panel, game.league));
    }
}
