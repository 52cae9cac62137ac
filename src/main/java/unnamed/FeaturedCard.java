package unnamed;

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
            addView(stadium, new LayoutParams(-1, -1));
        }
        LinearLayout column = new LinearLayout(panel.activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(large ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        int pad = density.dp(large ? 24.0f : 12.0f);
        column.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout leagueRow = new LinearLayout(panel.activity);
        leagueRow.setGravity(large ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        logoView = new ImageView(panel.activity);
        int logoSize = density.dp(large ? 28.0f : 20.0f);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
        logoParams.rightMargin = density.dp(8.0f);
        leagueRow.addView(logoView, logoParams);
        leagueText = density.createText("", large ? 15.0f : 11.0f, -328449);
        leagueText.setSingleLine(true);
        leagueRow.addView(leagueText);
        column.addView(leagueRow);
        titleText = density.createText("", large ? 30.0f : 15.0f, 0xffffffff);
        titleText.setTypeface(null, 1);
        titleText.setMaxLines(2);
        titleText.setGravity(large ? Gravity.CENTER : Gravity.START);
        column.addView(titleText);
        subtitleText = density.createText("", large ? 16.0f : 12.0f, -4404250);
        subtitleText.setSingleLine(true);
        column.addView(subtitleText);
        addView(column, new LayoutParams(-1, -1));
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
