/*
 * A callback that applies one asynchronous load result to a MainTabsController. The type picks one
 * of four outcomes: render today's games, report an agenda failure, build the catalog poster grid,
 * or report a catalog failure. The token is the controller's request id taken when the task was
 * created. Success branches drop results whose token no longer matches, so an older load cannot
 * overwrite newer content. Both success branches clear the shared contentLayout, set loaded, and
 * rebuild the layout.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.turboflix.tv.MainActivity;

import java.util.Objects;

import java.util.List;

public final class ListenerTask implements Consumer {
    /**
     * 0 means a game list, 1 an agenda error, 2 a media list, and any other value a catalog error.
     */
    public final int type;
    public final MainTabsController target;
    public final int token;

    public ListenerTask(MainTabsController controller, int requestId, int type) {
    	this.type = type;
        this.target = controller;
        this.token = requestId;
    }

    @Override
	public final void accept(final Object data) {
         MainTabsController controller = this.target;
         // This is the controller's current id; a newer request will have changed it since this
         // task was created.
         int requestId = controller.requestId;
         int requestId1 = this.token;
        switch (this.type) {
            case 0:
                final List<Game> gamesX = (List<Game>) data;
                DensityScale densityScaleX = controller.viewFactory;
                // The stale-result check runs before any view is touched.
                if (requestId != requestId1) return;
                controller.loaded = true;
                controller.contentLayout.removeAllViews();
                // The empty-list message and the skipped row still leave the agenda button added
                // below.
                if (gamesX.isEmpty()) {
                    controller.showMessage("Nenhum jogo agendado para hoje ou amanhã.");
                }
                if (!gamesX.isEmpty()) {
                    LinearLayout rowX = controller.activity.createRowLayout();
                    LinearLayout.LayoutParams rowParamsX = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, densityScaleX.dp(166.0f));
                    rowParamsX.setMargins(0, densityScaleX.dp(16.0f), 0, densityScaleX.dp(18.0f));
                    controller.contentLayout.addView(rowX, rowParamsX);
                    // Each card has weight 1 against a weight sum of 6, so each card takes one
                    // sixth of the row width.
                    rowX.setWeightSum((float) 6);
                    for (final Game game : gamesX) {
                        SportsPanel panel = controller.loader;
                        Objects.requireNonNull(panel);
                        FeaturedCard card = new FeaturedCard(panel, false);
                        card.bind(game);
                        LinearLayout.LayoutParams cardParamsX = new LinearLayout.LayoutParams(0, -1, 1.0f);
                        int m2X = densityScaleX.dp(5.0f);
                        cardParamsX.setMargins(m2X, m2X, m2X, m2X);
                        rowX.addView(card, cardParamsX);
					}
                }
                // The agenda button is added whether or not any games arrived.
                controller.contentLayout.addView(controller.createButton("Ver agenda completa", "calendar", new HighlightsAction(controller, 3)), new LinearLayout.LayoutParams(-2, densityScaleX.dp(54.0f)));
                return;
            case 1:
                // The token is handed on here instead of being compared in this method.
                controller.showError(requestId1, "Agenda indisponível no momento.");
                return;
            case 2:
                final List<MediaItem> items = (List<MediaItem>) data;
                DensityScale densityScale = controller.viewFactory;
                MainActivity activity = controller.activity;
                if (requestId != requestId1) return;
                controller.loaded = true;
                controller.contentLayout.removeAllViews();
                if (items.isEmpty()) {
                    controller.showMessage("Nenhum título disponível no catálogo.");
                }
                // This is the horizontal space outside the card rail: 14, 18 and 284 dp converted
                // to pixels.
                int rowPad = TvUtils.dp(activity, 14.0f) + TvUtils.dp(activity, 18.0f) + TvUtils.dp(activity, 284.0f);
                int railWidth = activity.rootLayout.getWidth() - rowPad;
                int cardSlot = railWidth / 5;
                // For example, at 1 px per dp and a root width of 1920, the rail is 1604, each
                // slot is 320, and each card is 320 − 28 = 292.
                int cardWidth = Math.max(1, cardSlot - TvUtils.dp(activity, 14.0f) * 2);
                int usableContentWidth = activity.contentLayout.getWidth() - activity.contentLayout.getPaddingLeft() - activity.contentLayout.getPaddingRight() - controller.contentLayout.getPaddingLeft() - controller.contentLayout.getPaddingRight();
                // With a usable width of 1500 and a card slot of 292 + 10 = 302, this gives 4
                // columns; it never drops below one.
                int columns = Math.max(1, usableContentWidth / (cardWidth + (densityScale.dp(5.0f) * 2)));
                LinearLayout row2X = null;
                int batch = 0;
                while (batch < items.size()) {
                    // Batch 0 always satisfies this test, so row2X is set before the first card is
                    // added to it.
                    if (batch % columns == 0) {
                        row2X = activity.createRowLayout();
                        controller.contentLayout.addView(row2X);
					}
                    final MediaItem item = items.get(batch);
                    FrameLayout rawFrame = new FrameLayout(activity);
                    DensityScale.applyBackground(rawFrame, false, densityScale.dp(8.0f));
                    TvUtils.clipToRoundedOutline(rawFrame, 8.0f);
                    rawFrame.setForeground(new FocusFrameDrawable(false, (float) densityScale.dp(8.0f), true));
                    int rawWidth = cardWidth;
                    rawFrame.setContentDescription(item.title);
                    rawFrame.setOnClickListener(new PanelClickListener(controller, item, 3));
                    rawFrame.setOnFocusChangeListener(new FocusHandler(controller, item, 1));
                    // The poster height is 1.53 times the width, so 292 gives 447 after rounding.
                    int rawHeight = Math.round(((float) cardWidth) * 1.53f);
                    ViewGroup.MarginLayoutParams rawLP = new LinearLayout.LayoutParams(rawWidth, rawHeight);
                    int m1X = densityScale.dp(5.0f);
                    rawLP.setMargins(m1X, m1X, m1X, m1X);
                    row2X.addView(rawFrame, rawLP);
                    ImageView rawPoster = new ImageView(activity);
                    rawFrame.addView(rawPoster, new FrameLayout.LayoutParams(-1, -1));
                    // The poster view and its item are handed to a layout-change listener rather
                    // than filled here.
                    rawPoster.addOnLayoutChangeListener(new PosterLayoutListener(controller, rawPoster, item));
                    if (batch == 0) {
                        // The status line shows the first catalog title.
                        controller.statusView.setText(items.get(batch).title);
                    }
                    batch++;
                }
                return;
            default:
                // Every type other than 0, 1 and 2 ends here with the catalog error.
                controller.showError(requestId1, "Não foi possível carregar o catálogo.");
                return;
        }
	}
}
