/*
 * Runs one of several home, music and highlights actions, chosen by the integer code fixed at
 * construction. Codes 0, 8 and the default branch act on the home carousel and are gated by its
 * showing flag. Code 12 clears that flag; the default branch sets it and also registers the
 * carousel as the activity's home screen. Code 9 only re-posts code 8 onto the activity's main
 * handler. Codes 1 to 7 show the notice dialog or open sections, sports, search or settings. Codes
 * 10 and 11 build the music and highlights screens view by view and then install their back and
 * resume actions on the activity.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.turboflix.tv.MainActivity;

public final class ScreenActionTask implements Runnable {

    /**
     * Branch selector read by run(); the values 0 to 12 pick a case, and any other value takes the
     * default branch that shows the carousel.
     */
    public final int action;
    /**
     * Carousel the action works on; the page branches reach the activity and settings through this
     * same object.
     */
    public final HomeCarousel owner;

    /*
     * Runs one of the home, music and highlights screen actions;
     * `action` selects which one.
     */
    public ScreenActionTask(HomeCarousel outer, int action) {
        this.action = action;
        this.owner = outer;
    }

        /**
         * Each call performs exactly one action and returns, and nothing is kept between runs, so
         * the same task may be posted repeatedly.
         */
        @Override
        public void run() {
            switch (this.action) {
                case 0: {
                    HomeCarousel carousel = this.owner;
                    // Skipped once code 12 has cleared showing, so a late-posted focus request
                    // does nothing on a hidden carousel.
                    if (carousel.attached) {
                        carousel.updateLayout();
                        // selectedIndex must lie within cards or get throws; focus is requested
                        // only after updateLayout has run.
                        MaxCardView selectedCard = (MaxCardView) carousel.items.get(carousel.selectedIndex);
                        selectedCard.requestFocus();
                        // carouselActive is set only when showing was true at run time.
                        carousel.active = true;
                    }
                    return;
                }

                case 1: {
                    ScreenContext page = this.owner;
                    // A missing home_notice key yields the empty default, and trim makes a
                    // whitespace-only notice count as empty, so both cases show the fallback
                    // message.
                    String text = page.host.config.optString("home_notice", "").trim();
                    AlertDialogBuilder.show(page.activity, "Avisos", text.isEmpty() ? "Nenhum aviso no momento." : text);
                    return;
                }

                case 2: {
                    // Codes 2, 3 and 4 differ only in the section key passed to openSection.
                    this.owner.activity.openSection("live");
                    return;
                }

                case 3: {
                    this.owner.activity.openSection("movie");
                    return;
                }

                case 4: {
                    this.owner.activity.openSection("series");
                    return;
                }

                case 5: {
                    ScreenContext page = this.owner;
                    new SportsPanel(page.activity).buildLayout();
                    return;
                }

                case 6: {
                    NavigationActions.openSearch(this.owner.activity);
                    return;
                }

                case 7: {
                    NavigationActions.openSettings(this.owner.activity);
                    return;
                }

                case 8: {
                    HomeCarousel carousel = this.owner;
                    if (carousel.attached) {
                        // The showing check happens when this runs, not when it was posted, so
                        // refreshes queued before code 12 ran are dropped.
                        carousel.refreshWeatherAndClock();
                    }
                    return;
                }

                case 9: {
                    HomeCarousel carousel = this.owner;
                    // Posts a fresh code 8 task instead of refreshing here, so the refresh runs on
                    // the main handler's thread whichever thread ran code 9.
                    carousel.activity.mainHandler.post(new ScreenActionTask(
                            carousel, 8));
                    return;
                }

                case 10: {
                    ScreenContext page = this.owner;
                    final MusicPanel screen = new MusicPanel(page.activity);
                    // The activity is kept in musicActivity because its back and resume actions
                    // are replaced at the end of this branch.
                    MainActivity musicActivity = screen.activity;
                    // The screen is switched before any view is added to contentLayout.
                    musicActivity.switchScreen("music", true);
                    MusicViewFactory v = new MusicViewFactory(screen);
                    screen.renderer = v;
                    MusicPanel s = v.panel;
                    MainActivity activity = v.activity;
                    // compact picks nearly every size below; for example, the horizontal padding
                    // is 12 dp when compact and 28 dp otherwise.
                    boolean compact = v.compact;
                    activity.contentLayout.setPadding(v.dp(compact ? 12 : 28), v.dp(7), v.dp(compact ? 12 : 28), v.dp(8));
                    LinearLayout header = activity.createRowLayout();
                    header.setGravity(Gravity.CENTER_VERTICAL);
                    // The header row holds the logo, a 1 by 30 dp divider with 12 dp side margins,
                    // a title that takes the remaining width through weight 1, and then the home
                    // and back buttons.
                    View logo = new LogoView(activity, 0);
                    header.addView(logo, new LinearLayout.LayoutParams(v.dp(compact ? 100 : 160), v.dp(42)));
                    View separator = new View(activity);
                    separator.setBackgroundColor(0xff9faab4);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(v.dp(1), v.dp(30));
                    lp.setMargins(v.dp(12), 0, v.dp(12), 0);
                    header.addView(separator, lp);
                    TextView title = v.createText(compact ? 21 : 30, "Música");
                    title.setTypeface(TvUtils.typeface(activity, true));
                    header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                    // Compact mode blanks the labels of these buttons and narrows them from 92 to
                    // 40 dp; the content descriptions set below keep their names for
                    // accessibility.
                    Button home = v.createIconButton(compact ? "" : "Início", "music-home", "home", new DoubleSource(
                            v, 0));
                    Button back = v.createIconButton(compact ? "" : "Voltar", "music-back", "back", new ActivityAction(
                            activity, 0));
                    home.setContentDescription("Início");
                    back.setContentDescription("Voltar");
                    header.addView(home, new LinearLayout.LayoutParams(v.dp(compact ? 40 : 92), v.dp(36)));
                    header.addView(back, new LinearLayout.LayoutParams(v.dp(compact ? 40 : 92), v.dp(36)));
                    activity.contentLayout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v.dp(42)));

                    LinearLayout searchRow = activity.createRowLayout();
                    searchRow.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout searchBox = activity.createRowLayout();
                    searchBox.setGravity(Gravity.CENTER_VERTICAL);
                    searchBox.setBackground(new RoundedBackground(v.dp(24), false));
                    TextView searchIcon = v.createText(14, "");
                    searchIcon.setCompoundDrawables(new IconDrawable("search", v.dp(22), Color.WHITE), null, null, null);
                    searchIcon.setPadding(v.dp(12), 0, 0, 0);
                    searchBox.addView(searchIcon, new LinearLayout.LayoutParams(v.dp(42), ViewGroup.LayoutParams.MATCH_PARENT));
                    s.searchInput = new EditText(activity);
                    s.searchInput.setId(View.generateViewId());
                    s.searchInput.setTag("music-search");
                    s.searchInput.setSingleLine(true);
                    s.searchInput.setHint("Buscar músicas, álbuns ou artistas");
                    s.searchInput.setContentDescription("Buscar músicas, álbuns ou artistas");
                    s.searchInput.setTextColor(Color.WHITE);
                    s.searchInput.setHintTextColor(0xffc5d8f2);
                    // The size comes from v.dp, which is already in pixels, so COMPLEX_UNIT_PX is
                    // used to avoid scaling it a second time.
                    s.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, v.dp(compact ? 14 : 19));
                    s.searchInput.setPadding(0, 0, v.dp(6), 0);
                    s.searchInput.setBackgroundColor(Color.TRANSPARENT);
                    s.searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    // NO_EXTRACT_UI stops the keyboard from replacing the screen with a
                    // full-screen editor, and ACTION_SEARCH turns its action key into a search
                    // key; the listener attached further down handles that key.
                    s.searchInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
                    searchBox.addView(s.searchInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                    Button clear = v.createIconButton("×", "music-search-clear", null, new DoubleSource(
                            v, 6));
                    clear.setContentDescription("Limpar pesquisa");
                    clear.setBackgroundColor(Color.TRANSPARENT);
                    searchBox.addView(clear, new LinearLayout.LayoutParams(v.dp(36), ViewGroup.LayoutParams.MATCH_PARENT));
                    // The rounded search box takes all the width left over after the 88 dp submit
                    // button and its 8 dp gap.
                    searchRow.addView(searchBox, new LinearLayout.LayoutParams(0, v.dp(40), 1f));
                    Button submit = v.createIconButton("Buscar", "music-search-submit", null, new MusicPanelAction(
                            s, 0));
                    // submit starts in the selected state; the play button gets the same treatment
                    // after its loop.
                    submit.setSelected(true);
                    LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(v.dp(88), v.dp(40));
                    submitParams.leftMargin = v.dp(8);
                    searchRow.addView(submit, submitParams);
                    activity.contentLayout.addView(searchRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v.dp(44)));

                    LinearLayout tabs = activity.createRowLayout();
                    String[] tabNames = {"Músicas", "Álbuns", "Biblioteca", "Fila"};
                    String[] tabTags = {"music-tab-songs", "music-tab-albums", "music-library", "music-queue"};
                    String[] tabIcons = {"audio", "layers", "grid", "list"};
                    // The four arrays are parallel: index i gives a tab's label, tag, icon and
                    // action, so they must keep the same length and order.
                    Runnable[] actions = {
                            new MusicPanelAction(s, 1),
                            new MusicPanelAction(s, 2),
                            new MusicPanelAction(s, 3),
                            new MusicPanelAction(s, 4)};
                    int i = 0;
                    while (i < tabNames.length) {
                        // Compact tabs drop their icons.
                        Button tab = v.createIconButton(tabNames[i], tabTags[i], compact ? null : tabIcons[i], actions[i]);
                        // Each tab is registered under its tag in buttonsByTag, so other factory
                        // code can reach it by tag.
                        v.buttonsByTag.put(tabTags[i], tab);
                        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                                compact ? 0 : v.dp(i == 2 ? 126 : 106), v.dp(34), compact ? 1f : 0f);
                        tabParams.rightMargin = v.dp(6);
                        tabs.addView(tab, tabParams);
                        i = i + 1;
                    }
                    activity.contentLayout.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v.dp(36)));
                    // Only on television devices are the search field, the back button, the first
                    // tab and the submit button handed to FocusGroup; the object itself is not
                    // kept.
                    if (ViewHelpers.isTelevision(activity)) {
                        new FocusGroup(
                                s.searchInput,
                                back,
                                tabs.getChildAt(0),
                                submit);
                    }
                    // Search key presses go to EditorActionListener with code 2 on the factory v.
                    s.searchInput.setOnEditorActionListener(new EditorActionListener(v,
                            2));

                    s.statusText = v.createText(11, "");
                    s.statusText.setTag("music-status");
                    activity.contentLayout.addView(s.statusText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v.dp(16)));

                    LinearLayout main = activity.createRowLayout();
                    main.setTag("music-main");
                    main.setGravity(Gravity.TOP);
                    // The frame clips its image to the outline that its background draws, and the
                    // matching foreground outline is drawn over the image.
                    v.artistFrame = new FrameLayout(activity);
                    v.artistFrame.setTag("music-artist");
                    v.artistFrame.setBackground(new OutlineBackground(0xff00c8ff, v.dp(18), false));
                    v.artistFrame.setClipToOutline(true);
                    v.artistFrame.setForeground(new OutlineBackground(0xff00c8ff, v.dp(18), true));
                    v.artistImage = new ImageView(activity);
                    v.artistImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    v.artistFrame.addView(v.artistImage, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    View shadow = new View(activity);
                    // The gradient darkens the top, leaves the middle clear and turns fully opaque
                    // at the bottom, where the title sits through its BOTTOM gravity.
                    shadow.setBackground(new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{0xa0020b14, 0x00020b14, 0xff020b14}));
                    v.artistFrame.addView(shadow, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    v.titleText = v.createText(26, "Sua música");
                    v.titleText.setMaxLines(2);
                    v.titleText.setTypeface(TvUtils.typeface(activity, true));
                    v.titleText.setTextColor(0xfff5e6c9);
                    v.titleText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    v.titleText.setPadding(v.dp(8), 0, v.dp(8), v.dp(14));
                    v.artistFrame.addView(v.titleText, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    s.scrollView = new ScrollView(activity);
                    s.scrollView.setTag("music-list-scroll");
                    // fillViewport stretches the results list to the scroll view's height even
                    // when it holds few rows.
                    s.scrollView.setFillViewport(true);
                    s.scrollView.setVerticalScrollBarEnabled(false);
                    s.contentLayout = activity.createVerticalLayout();
                    s.contentLayout.setTag("music-results");
                    s.contentLayout.setPadding(v.dp(2), v.dp(2), v.dp(2), v.dp(4));
                    s.scrollView.addView(s.contentLayout, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    main.addView(v.artistFrame, new LinearLayout.LayoutParams(v.dp(compact ? 96 : 220), ViewGroup.LayoutParams.MATCH_PARENT));
                    main.addView(s.scrollView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                    // Height 0 with weight 1 lets main take all the vertical space left by the
                    // fixed-height rows.
                    activity.contentLayout.addView(main, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

                    // loadingLayout is the player panel, tagged music-player, and it holds the
                    // track info, the controls and the timeline.
                    s.loadingLayout = activity.createVerticalLayout();
                    s.loadingLayout.setTag("music-player");
                    s.loadingLayout.setPadding(v.dp(12), v.dp(9), v.dp(12), v.dp(6));
                    s.loadingLayout.setBackground(new RoundedBackground(v.dp(26), true));
                    // The panel is 146 dp tall when compact, which leaves room for the controls'
                    // own 48 dp row, and 90 dp otherwise.
                    LinearLayout.LayoutParams playerParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, v.dp(compact ? 146 : 90));
                    playerParams.topMargin = v.dp(6);
                    activity.contentLayout.addView(s.loadingLayout, playerParams);

                    LinearLayout topInfo = activity.createRowLayout();
                    topInfo.setGravity(Gravity.CENTER_VERTICAL);
                    v.artwork = s.createArtwork("");
                    TvUtils.roundCorners(v.artwork, 12f);
                    topInfo.addView(v.artwork, new LinearLayout.LayoutParams(v.dp(compact ? 42 : 44), v.dp(compact ? 42 : 44)));
                    LinearLayout meta = activity.createVerticalLayout();
                    meta.setPadding(v.dp(10), 0, v.dp(12), 0);
                    s.nowPlayingText = v.createText(compact ? 15 : 18, "Escolha uma música");
                    s.nowPlayingText.setTag("music-now-playing");
                    s.nowPlayingText.setTypeface(TvUtils.typeface(activity, true));
                    s.nowPlayingText.setMaxLines(2);
                    meta.addView(s.nowPlayingText, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, v.dp(26)));
                    v.subtitleText = v.createText(12, "");
                    v.subtitleText.setTextColor(0xffc5d8f2);
                    meta.addView(v.subtitleText, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, v.dp(18)));
                    topInfo.addView(meta, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

                    LinearLayout buttonRow = activity.createRowLayout();
                    buttonRow.setGravity(Gravity.CENTER_VERTICAL);
                    // Shuffle, play, repeat, previous, next and options call DoubleSource on the
                    // factory with different codes, while the queue button reuses MusicPanelAction
                    // code 4, the same action as the Fila tab.
                    s.shuffleButton = v.createIconButton("", "music-shuffle", null, new DoubleSource(
                            v, 7));
                    s.playButton = v.createIconButton("Pausar", "music-play", "pause", new DoubleSource(
                            v, 8));
                    s.repeatButton = v.createIconButton("", "music-repeat", null, new DoubleSource(
                            v, 1));
                    // Shuffle and repeat get ShuffleRepeatDrawable icons instead of named icons, and
                    // the boolean chooses between the two drawings.
                    s.shuffleButton.setCompoundDrawables(new ShuffleRepeatDrawable(v.dp(21), false), null, null, null);
                    s.repeatButton.setCompoundDrawables(new ShuffleRepeatDrawable(v.dp(21), true), null, null, null);
                    Button previous = v.createIconButton("", "music-previous", "previous", new DoubleSource(
                            v, 2));
                    Button next = v.createIconButton("", "music-next", "next", new DoubleSource(
                            v, 3));
                    Button queue = v.createIconButton("", "music-player-queue", "list", new MusicPanelAction(
                            s, 4));
                    Button options = v.createIconButton("", "music-current-options", "settings", new DoubleSource(
                            v, 4));
                    // playerButtons and contentDescriptions are parallel and ordered as shown on
                    // screen; index 2 is the play button that the size rules below single out.
                    Button[] playerButtons = {s.shuffleButton, previous, s.playButton, next, s.repeatButton, queue, options};
                    String[] contentDescriptions = {"Aleatório", "Anterior", "Reproduzir", "Próxima", "Repetir", "Fila", "Opções"};
                    i = 0;
                    while (i < playerButtons.length) {
                        Button b = playerButtons[i];
                        b.setContentDescription(contentDescriptions[i]);
                        b.setPadding(v.dp(10), 0, v.dp(10), 0);
                        // Example: compact weights are 1,1,2,1,1,1,1, so play gets 2 of 8 shares,
                        // a quarter of the row; otherwise the buttons are 43 dp wide and play is
                        // 102 dp, and play is 42 dp tall against 36 dp for the rest.
                        LinearLayout.LayoutParams row = new LinearLayout.LayoutParams(
                                compact ? 0 : v.dp(i == 2 ? 102 : 43),
                                v.dp(i == 2 ? 42 : 36), compact ? (i == 2 ? 2f : 1f) : 0f);
                        row.setMargins(v.dp(2), 0, v.dp(2), 0);
                        buttonRow.addView(b, row);
                        i = i + 1;
                    }
                    s.playButton.setSelected(true);

                    s.loadingLayout.addView(topInfo, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, v.dp(compact ? 54 : 46)));
                    // Compact layouts put the controls on their own row below the track info.
                    LinearLayout buttonRowParent = topInfo;
                    // Otherwise the controls sit to the right of the track info inside topInfo and
                    // wrap their content.
                    LinearLayout.LayoutParams buttonRowParams;
                    if (compact) {
                        buttonRowParent = s.loadingLayout;
                        buttonRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v.dp(48));
                    } else {
                        buttonRowParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    buttonRowParent.addView(buttonRow, buttonRowParams);

                    LinearLayout timeline = activity.createRowLayout();
                    timeline.setGravity(Gravity.CENTER_VERTICAL);
                    s.timeText = v.createText(11, "0:00");
                    timeline.addView(s.timeText, new LinearLayout.LayoutParams(v.dp(40), ViewGroup.LayoutParams.MATCH_PARENT));
                    s.seekBar = new SeekBar(activity);
                    s.seekBar.setId(View.generateViewId());
                    s.seekBar.setTag("music-seek");
                    s.seekBar.setContentDescription("Posição da música");
                    // Progress runs from 0 to 1000 whatever the track length, so each key step of
                    // 30 moves 3% of the bar.
                    s.seekBar.setMax(1000);
                    s.seekBar.setKeyProgressIncrement(30);
                    s.seekBar.setProgressTintList(ColorStateList.valueOf(0xff00c8ff));
                    s.seekBar.setThumbTintList(ColorStateList.valueOf(0xff00c8ff));
                    timeline.addView(s.seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                    // The right-hand time label is stored on the factory, while the left-hand
                    // timeText is stored on the panel.
                    v.timeLabel = v.createText(11, "0:00");
                    v.timeLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    timeline.addView(v.timeLabel, new LinearLayout.LayoutParams(v.dp(40), ViewGroup.LayoutParams.MATCH_PARENT));
                    Button volume = v.createIconButton("", "music-volume", "audio", new DoubleSource(
                            v, 5));
                    volume.setCompoundDrawables(new IconDrawable("audio", v.dp(18), Color.WHITE), null, null, null);
                    volume.setContentDescription("Volume");
                    timeline.addView(volume, new LinearLayout.LayoutParams(v.dp(40), v.dp(28)));
                    s.loadingLayout.addView(timeline, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, v.dp(28)));
                    // The seek listener is attached only after the max and the key increment are
                    // set.
                    s.seekBar.setOnSeekBarChangeListener(new SeekListener(v,
                            1));

                    // Back and resume on the activity now go to MusicPanelAction codes 5 and 10 on
                    // this screen, replacing the handlers that were assigned before.
                    musicActivity.backAction = new MusicPanelAction(
                            screen, 5);
                    musicActivity.resumeAction = new MusicPanelAction(
                            screen, 10);
                    // startSession runs before isReady is checked; only a ready screen gets a
                    // PlayerController, which is built over the screen's resourceLoader and starts
                    // disabled.
                    screen.startSession();
                    if (screen.isReady()) {
                        screen.searchController = new PlayerController(screen,
                                new PlayerSource(screen.resourceLoader));
                        screen.searchController.setEnabled(false);
                    }
                    // Initial focus goes to the search field, read here through screen rather than
                    // through the factory's panel s.
                    screen.searchInput.requestFocus();
                    return;
                }

                case 11: {
                    ScreenContext page = this.owner;
                    MainActivity activity = page.activity;
                    // The highlights screen takes every size from its CommonUi factory's dp and
                    // text helpers.
                    final MainTabsController screen = new MainTabsController(activity);
                    final DensityScale scale = screen.viewFactory;
                    activity.switchScreen("highlights", true);
                    activity.contentLayout.setBackground(new GradientDrawable(
                            GradientDrawable.Orientation.TL_BR,
                            new int[]{0xff302020, 0xff17141c, 0xff0d1018}));
                    activity.contentLayout.setPadding(scale.dp(44), scale.dp(22), scale.dp(44), scale.dp(22));

                    LinearLayout header = activity.createRowLayout();
                    header.setGravity(Gravity.CENTER_VERTICAL);
                    activity.contentLayout.addView(header);
                    TextView title = scale.createText("Destaques", 40f, 0xffffffff);
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                    header.addView(title, new LinearLayout.LayoutParams(0, scale.dp(62), 1f));
                    header.addView(screen.createButton("Voltar", "back", new ActivityAction(
                                    activity, 0)),
                            new LinearLayout.LayoutParams(scale.dp(152), scale.dp(52)));

                    LinearLayout tabs = activity.createRowLayout();
                    activity.contentLayout.addView(tabs);
                    // tabs2 is the screen's own tabButtons array filled in place, so it needs at
                    // least three slots; each CarouselScroller gets its tab index i and code 4.
                    final Button[] tabs2 = screen.tabButtons;
                    String[] names = {"Recomendações", "Novidades", "Próximos jogos"};
                    int i = 0;
                    while (i < names.length) {
                        tabs2[i] = screen.createButton(names[i], null, new CarouselScroller(
                                screen, i, 4));
                        // The tags run from highlights-tab-0 to highlights-tab-2 and match the
                        // array index.
                        tabs2[i].setTag("highlights-tab-" + i);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, scale.dp(54));
                        params.rightMargin = scale.dp(10);
                        tabs.addView(tabs2[i], params);
                        i = i + 1;
                    }

                    screen.statusView = scale.createText("", 21f, 0xffffffff);
                    screen.statusView.setPadding(scale.dp(6), 0, 0, 0);
                    activity.contentLayout.addView(screen.statusView,
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale.dp(44)));

                    screen.scrollView = new ScrollView(activity);
                    // Unlike the music list, fillViewport is off here, so short content keeps its
                    // natural height.
                    screen.scrollView.setFillViewport(false);
                    activity.contentLayout.addView(screen.scrollView,
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                    screen.contentLayout = activity.createVerticalLayout();
                    screen.contentLayout.setPadding(scale.dp(5), scale.dp(4), scale.dp(5), scale.dp(8));
                    screen.scrollView.addView(screen.contentLayout);

                    // As with music, the activity's back and resume handlers are replaced, here by
                    // HighlightsAction codes 1 and 2.
                    activity.backAction = new HighlightsAction(
                            screen, 1);
                    activity.resumeAction = new HighlightsAction(
                            screen, 2);
                    // The first tab is selected only after statusView, scrollView and
                    // contentLayout have been assigned, and it then receives focus.
                    screen.selectTab(0);
                    tabs2[0].requestFocus();
                    return;
                }

                case 12: {
                    // Clearing showing makes later code 0 and code 8 runs return without touching
                    // the carousel.
                    this.owner.attached = false;
                    return;
                }

                default: {
                    HomeCarousel carousel = this.owner;
                    // showing is set before the refresh, so code 0 and code 8 tasks act again, and
                    // this carousel becomes the activity's homeScreen.
                    carousel.attached = true;
                    carousel.activity.homeScreen = carousel;
                    carousel.refreshWeatherAndClock();
                    return;
                }
            }
        }
}
