/*
 * Maps an integer action code to one MainActivity operation and runs it when the Runnable is
 * invoked. Instances are passed as button callbacks and posted to the activity's handler. Most
 * codes are one-line navigation or flag resets, and several share a target: 0, 11 and 19 go back;
 * 1, 2, 18 and 22 show home; 14 and 26 show login; 15 and 27 finish. Code 5 builds the search
 * screen and hands its state to a new MediaDispatcher. Code 20 refreshes the catalog and then
 * posts code 21, so the home carousel is relaid out only after the refresh has ended.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Both fields are final, so one instance always performs the same action and can be run any number
 * of times.
 */
public final class MainActivityDispatcher implements Runnable {

    /**
     * Selects the branch in run; any value without its own case, including negatives, falls to the
     * default branch.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityDispatcher(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Arrow cases never fall through, so case 5, which has no return, simply ends the switch.
        switch (this.action) {
            case 0 -> {
                this.activity.onBackPressed();
                return;
            }
            case 1 -> {
                this.activity.showHome();
                return;
            }
            case 2 -> {
                this.activity.showHome();
                return;
            }
            case 3 -> {
                NavigationHelper.navigateHome(this.activity);
                return;
            }
            case 4 -> {
                this.activity.showSettingsScreen();
                return;
            }
            case 5 -> {
                MainActivity activity = this.activity;
                // A fresh MediaDispatcher is created each time search opens and replaces the
                // activity's previous searchField before any view is built.
                MediaDispatcher mediaDispatcher = new MediaDispatcher(activity);
                // The dispatcher's own lists are captured here so that the loops below fill the
                // same lists it later reads.
                ArrayList<Button> controlButtons = mediaDispatcher.controlButtons;
                activity.searchField = mediaDispatcher;
                ArrayList<Button> keyViews = mediaDispatcher.keyViews;
                MainActivity context = mediaDispatcher.activity;
                // Two layouts are built. When isTvDevice is true, a compact panel goes inside
                // contentLayout with a three-column grid. Otherwise a fixed design canvas is
                // scaled into rootLayout with a five-column grid and an on-screen keypad.
                if (TvUtils.isTvDevice(context)) {
                    context.switchScreen("search", true);
                    context.contentLayout.setPadding(0, 0, 0, 0);
                    TvUtils.prepareScreen(context);
                    TvUtils.setTitle(context, "Buscar");
                    // The back and resume hooks use SearchActionListener codes 1 and 2 here, but 0
                    // and 3 in the other layout.
                    context.backAction = new SearchActionListener(mediaDispatcher, 1);
                    context.resumeAction = new SearchActionListener(mediaDispatcher, 2);
                    LinearLayout contentPanel = context.createVerticalLayout();
                    contentPanel.setPadding(TvUtils.dp(context, 16.0f), TvUtils.dp(context, 8.0f), TvUtils.dp(context, 16.0f), 0);
                    // Height 0 with weight 1 makes the panel take all vertical space left in
                    // contentLayout.
                    context.contentLayout.addView(contentPanel, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    InputField queryInput = context.createInputField("Buscar títulos ou gêneros", false);
                    mediaDispatcher.queryField = queryInput;
                    queryInput.setTag("search-query");
                    mediaDispatcher.queryField.setTextSize(14.0f);
                    mediaDispatcher.queryField.setBackground(TvUtils.createRoundedBackground(context, false));
                    contentPanel.addView(mediaDispatcher.queryField, new LinearLayout.LayoutParams(-1, TvUtils.dp(context, 48.0f)));
                    LinearLayout disclaimer = context.createRowLayout();
                    // Gravity 16 is CENTER_VERTICAL, which lines the logo and text up on one axis.
                    disclaimer.setGravity(16);
                    disclaimer.setTag("search-server");
                    disclaimer.addView(TvUtils.createLogo(context), new LinearLayout.LayoutParams(TvUtils.dp(context, 34.0f), TvUtils.dp(context, 34.0f)));
                    TextView disclaimerText = TvUtils.createTextView(context, "Encontre seus filmes e séries favoritos neste servidor.", 12.0f);
                    disclaimerText.setPadding(TvUtils.dp(context, 10.0f), 0, 0, 0);
                    disclaimerText.setMaxLines(3);
                    disclaimer.addView(disclaimerText, new LinearLayout.LayoutParams(0, TvUtils.dp(context, 58.0f), 1.0f));
                    contentPanel.addView(disclaimer);
                    TextView heading = TvUtils.createTextView(context, "Recomendado para você", 17.0f);
                    mediaDispatcher.headingView = heading;
                    heading.setTag("search-heading");
                    contentPanel.addView(mediaDispatcher.headingView, new LinearLayout.LayoutParams(-1, TvUtils.dp(context, 48.0f)));
                    // A FrameLayout lets the count/loading text lie over the results grid instead
                    // of beside it.
                    ViewGroup resultsContainer = new FrameLayout(context);
                    contentPanel.addView(resultsContainer, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    RecyclerView recyclerView = new RecyclerView(context);
                    mediaDispatcher.results = recyclerView;
                    recyclerView.setTag("search-results");
                    mediaDispatcher.results.setLayoutManager(new GridLayoutManager(context, 3));
                    // A null item animator turns off change animations, so refreshed items appear
                    // at once.
                    mediaDispatcher.results.setItemAnimator(null);
                    ResultsAdapter resultsAdapter = new ResultsAdapter(mediaDispatcher, 0);
                    mediaDispatcher.adapter = resultsAdapter;
                    mediaDispatcher.results.setAdapter(resultsAdapter);
                    resultsContainer.addView(mediaDispatcher.results, new FrameLayout.LayoutParams(-1, -1));
                    TextView loadingView = TvUtils.createTextView(context, "", 13.0f);
                    mediaDispatcher.countView = loadingView;
                    loadingView.setGravity(17);
                    // countView is added after the grid, so it draws above it.
                    resultsContainer.addView(mediaDispatcher.countView, new FrameLayout.LayoutParams(-1, -1));
                    LinearLayout backRow = context.createRowLayout();
                    // The back button runs action 0 of this class, which calls onBackPressed.
                    mediaDispatcher.backButton = TvUtils.createButton(context, "Voltar", "back", false, new MainActivityDispatcher(context, 0));
                    backRow.addView(mediaDispatcher.backButton);
                    contentPanel.addView(backRow);
                    InputField searchInput = mediaDispatcher.queryField;
                    // inputField and queryField refer to the same view in this layout.
                    mediaDispatcher.inputField = searchInput;
                    // SearchActionListener code 4 is attached as the text watcher, so every edit
                    // of the query triggers it.
                    context.addTextWatcher(searchInput, new SearchActionListener(mediaDispatcher, 4));
                    // refresh runs last, once the heading, grid, adapter and count view all exist.
                    mediaDispatcher.refresh();
                } else {
                    context.switchScreen("search", true);
                    context.rootLayout.removeAllViews();
                    context.rootLayout.setBackgroundColor(-16314852);
                    ScreenUtils.prepareFullScreen(context);
                    ViewGroup screen = mediaDispatcher.container = new FrameLayout(context);
                    // The canvas is 1672 by 941 design units converted by scale and centered,
                    // because 17 is Gravity.CENTER.
                    context.rootLayout.addView(screen, new FrameLayout.LayoutParams(mediaDispatcher.scale(1672.0f), mediaDispatcher.scale(941.0f), 17));
                    context.backAction = new SearchActionListener(mediaDispatcher, 0);
                    context.resumeAction = new SearchActionListener(mediaDispatcher, 3);
                    InputField queryInput = context.createInputField("Buscar", false);
                    mediaDispatcher.queryField = queryInput;
                    queryInput.setTag("search-query");
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is used directly
                    // as pixels.
                    mediaDispatcher.queryField.setTextSize(0, mediaDispatcher.scale(23.0f));
                    mediaDispatcher.queryField.setPadding(mediaDispatcher.scale(5.0f), 0, mediaDispatcher.scale(5.0f), 0);
                    mediaDispatcher.queryField.setTextColor(-1);
                    mediaDispatcher.queryField.setHintTextColor(-7829368);
                    mediaDispatcher.queryField.setBackgroundColor(-16314852);
                    mediaDispatcher.queryField.setShowSoftInputOnFocus(true);
                    mediaDispatcher.placeView(mediaDispatcher.queryField, 42.0f, 94.0f, 380.0f, 46.0f);
                    mediaDispatcher.keyboard = context.createVerticalLayout();
                    mediaDispatcher.keyboard.setTag("search-keyboard");
                    mediaDispatcher.placeView(mediaDispatcher.keyboard, 38.0f, 153.0f, 388.0f, 346.0f);
                    // The keyboard and keyViews are cleared together so each list index stays tied
                    // to the key built at that position.
                    mediaDispatcher.keyboard.removeAllViews();
                    keyViews.clear();
                    // Six groups of six characters give a 6×6 grid of a–z then 0–9, 36 keys in
                    // all. A key's index in keyViews is row*6+col; for example "m" is row 2, col
                    // 0, which gives index 12.
                    String[] keyGroups = {"abcdef", "ghijkl", "mnopqr", "stuvwx", "yz0123", "456789"};
                    for (int row = 0; row < keyGroups.length; row++) {
                        String keys = keyGroups[row];
                        LinearLayout rowContainer = context.createRowLayout();
                        int col = 0;
                        while (col < keys.length()) {
                            // Each label is one character. FocusRunnable code 3 receives it, so
                            // pressing the key acts on that character.
                            final String label = keys.substring(col, col + 1);
                            Button key = mediaDispatcher.createKeyButton(label, new FocusRunnable(mediaDispatcher, label, 3));
                            key.setTag("key-" + label);
                            key.setContentDescription("Letra " + label);
                            // Width 0 with weight 1 gives all six keys in a row equal widths.
                            ViewGroup.MarginLayoutParams keyLp = new LinearLayout.LayoutParams(0, mediaDispatcher.scale(50.0f), 1.0f);
                            keyLp.setMargins(mediaDispatcher.scale(3.0f), mediaDispatcher.scale(3.0f), mediaDispatcher.scale(3.0f), mediaDispatcher.scale(3.0f));
                            rowContainer.addView(key, keyLp);
                            keyViews.add(key);
                            col++;
                        }
                        mediaDispatcher.keyboard.addView(rowContainer);
                    }
                    LinearLayout controlRow = context.createRowLayout();
                    controlRow.setGravity(17);
                    // This row is placed through TvUtils.placeInContainer with the dispatcher's
                    // container, not through placeView.
                    TvUtils.placeInContainer(mediaDispatcher.activity, mediaDispatcher.container, controlRow, 40.0f, 503.0f, 384.0f, 49.0f);
                    // Index 0 gets empty text plus a microphone drawable. Index 1's text is
                    // replaced by "␣". Index 2 keeps "⌫" and is described as "Apagar letra".
                    String[] controls = {"Voz", "Espaço", "⌫"};
                    for (int controlIndex = 0; controlIndex < controls.length; controlIndex++) {
                        Button control = mediaDispatcher.createKeyButton(controlIndex == 0 ? "" : controls[controlIndex], new ControlKeyListener(mediaDispatcher, controlIndex, 1));
                        control.setTag("search-control-" + controlIndex);
                        control.setContentDescription(controlIndex == 2 ? "Apagar letra" : controls[controlIndex]);
                        if (controlIndex == 0) {
                            control.setCompoundDrawables(new LabelDrawable("microphone", mediaDispatcher.scale(21.0f), 0), null, null, null);
                        }
                        if (controlIndex == 1) {
                            control.setText("␣");
                            control.setContentDescription("Espaço");
                        }
                        // Weights 1, 3 and 1 give the space key three fifths of the row's width.
                        ViewGroup.MarginLayoutParams controlLp = new LinearLayout.LayoutParams(0, -1, controlIndex == 1 ? 3.0f : 1.0f);
                        controlLp.setMargins(mediaDispatcher.scale(3.0f), 0, mediaDispatcher.scale(3.0f), 0);
                        controlRow.addView(control, controlLp);
                        controlButtons.add(control);
                    }
                    LinearLayout disclaimer = context.createVerticalLayout();
                    disclaimer.setGravity(17);
                    disclaimer.setTag("search-server");
                    disclaimer.addView(TvUtils.createLogo(context), new LinearLayout.LayoutParams(mediaDispatcher.scale(110.0f), mediaDispatcher.scale(110.0f)));
                    // The title comes from the server info's "name" field, or "Seu catálogo" when
                    // that field is absent.
                    TextView screenTitle = mediaDispatcher.createLabel(25, -1, TvUtils.getServerInfo(context).optString("name", "Seu catálogo"));
                    screenTitle.setGravity(17);
                    disclaimer.addView(screenTitle, new LinearLayout.LayoutParams(-1, mediaDispatcher.scale(52.0f)));
                    TextView disclaimerText = mediaDispatcher.createLabel(23, -3811086, "Encontre seus filmes e séries favoritos. Digite um título ou use a busca por voz.");
                    disclaimerText.setGravity(17);
                    disclaimerText.setMaxLines(5);
                    disclaimer.addView(disclaimerText, new LinearLayout.LayoutParams(-1, mediaDispatcher.scale(150.0f)));
                    mediaDispatcher.placeView(disclaimer, 42.0f, 585.0f, 380.0f, 310.0f);
                    TextView heading = mediaDispatcher.createLabel(24, -1, "Recomendado para você");
                    mediaDispatcher.headingView = heading;
                    heading.setTag("search-heading");
                    mediaDispatcher.placeView(mediaDispatcher.headingView, 480.0f, 95.0f, 1110.0f, 42.0f);
                    TextView countLabel = mediaDispatcher.createLabel(20, -4868683, "");
                    mediaDispatcher.countView = countLabel;
                    countLabel.setTag("search-count");
                    mediaDispatcher.countView.setGravity(17);
                    mediaDispatcher.placeView(mediaDispatcher.countView, 480.0f, 156.0f, 1150.0f, 80.0f);
                    RecyclerView resultsView = new RecyclerView(context);
                    mediaDispatcher.results = resultsView;
                    resultsView.setTag("search-results");
                    mediaDispatcher.results.setId(View.generateViewId());
                    mediaDispatcher.results.setLayoutManager(new GridLayoutManager(context, 5));
                    mediaDispatcher.results.setItemAnimator(null);
                    // With clipToPadding off, items scroll through the top and bottom padding
                    // instead of being cut at it.
                    mediaDispatcher.results.setClipToPadding(false);
                    mediaDispatcher.results.setPadding(0, mediaDispatcher.scale(3.0f), 0, mediaDispatcher.scale(10.0f));
                    ResultsAdapter recentsAdapter = new ResultsAdapter(mediaDispatcher, 0);
                    mediaDispatcher.adapter = recentsAdapter;
                    // Stable IDs may only be enabled while no observer is registered
                    boolean observed = recentsAdapter.hasObservers();
                    // When the adapter already has observers, only the error is logged. Adapter
                    // attachment, recents loading, listeners, refresh and initial focus are then
                    // all skipped.
                    if (observed) {
                        Logger.error("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
                    } else {
                        // Stable IDs are enabled before setAdapter, since setAdapter is what
                        // registers the RecyclerView as an observer.
                        mediaDispatcher.adapter.setHasStableIds(true);
                        mediaDispatcher.results.setAdapter(mediaDispatcher.adapter);
                        mediaDispatcher.placeView(mediaDispatcher.results, 476.0f, 149.0f, 1150.0f, 775.0f);
                        // The count view was placed before the grid, so it is brought to the front
                        // to stay visible over the results.
                        mediaDispatcher.countView.bringToFront();
                        context.createRowLayout();
                        try {
                            // Recents are stored as a JSON array string. The default "[]" adds
                            // nothing, and ["a","b"] appends "a" then "b". A parse error is
                            // swallowed, which keeps any entries added before the failure.
                            JSONArray ja = new JSONArray(context.repository.prefs.getString("vod_search_recents", "[]"));
                            int k = 0;
                            while (k < ja.length()) {
                                mediaDispatcher.recents.add(ja.getString(k));
                                k++;
                            }
                        } catch (Exception e00) {
                        }
                        LogoView rightDock = new LogoView(context, 0);
                        mediaDispatcher.placeView(rightDock, 38.0f, 14.0f, 160.0f, 58.0f);
                        mediaDispatcher.placeView(mediaDispatcher.createLabel(32, -1, "Buscar"), 220.0f, 14.0f, 340.0f, 58.0f);
                        mediaDispatcher.backButton = mediaDispatcher.buttonFactory.createButton("Voltar", "back", new MainActivityDispatcher(context, 0));
                        mediaDispatcher.backButton.setTag("search-back");
                        mediaDispatcher.placeView(mediaDispatcher.backButton, 1450.0f, 18.0f, 175.0f, 52.0f);
                        mediaDispatcher.backButton.setOnKeyListener(new SearchKeyListener(mediaDispatcher, 0));
                        // Each list gets KeypadKeyListener with its index and a group code: 0 for
                        // letter keys, 1 for controls, 2 for navButtons. The listener can
                        // therefore tell both the group and the position.
                        ArrayList<Button> navButtons = mediaDispatcher.navButtons;
                        for (int keyIndex = 0; keyIndex < keyViews.size(); keyIndex++) {
                            keyViews.get(keyIndex).setOnKeyListener(new KeypadKeyListener(mediaDispatcher, keyIndex, 0));
                        }
                        for (int controlIndex = 0; controlIndex < controlButtons.size(); controlIndex++) {
                            controlButtons.get(controlIndex).setOnKeyListener(new KeypadKeyListener(mediaDispatcher, controlIndex, 1));
                        }
                        for (int navIndex = 0; navIndex < navButtons.size(); navIndex++) {
                            navButtons.get(navIndex).setOnKeyListener(new KeypadKeyListener(mediaDispatcher, navIndex, 2));
                        }
                        context.addTextWatcher(mediaDispatcher.queryField, new SearchActionListener(mediaDispatcher, 4));
                        mediaDispatcher.queryField.setOnEditorActionListener(new EditorActionListener(mediaDispatcher, 0));
                        // The query field gets an editor-action listener for IME submit and a key
                        // listener (SearchKeyListener code 1), in addition to the text watcher.
                        mediaDispatcher.queryField.setOnKeyListener(new SearchKeyListener(mediaDispatcher, 1));
                        // refresh runs before focus is requested, so the grid is populated when
                        // the screen first shows.
                        mediaDispatcher.refresh();
                        keyViews.get(0).requestFocus();
                    }
                }
            }
            case 6 -> {
                NavigationHelper.navigateHome(this.activity);
                return;
            }
            case 7 -> {
                this.activity.openSection("movie");
                return;
            }
            case 8 -> {
                this.activity.openSection("series");
                return;
            }
            case 9 -> {
                NavigationHelper.navigateMenu(this.activity);
                return;
            }
            case 10 -> {
                this.activity.openSection("live");
                return;
            }
            case 11 -> {
                this.activity.onBackPressed();
                return;
            }
            case 12 -> {
                this.activity.navigateAdjacentItem(-1);
                return;
            }
            case 13 -> {
                this.activity.navigateAdjacentItem(1);
                return;
            }
            case 14 -> {
                this.activity.showLoginWithoutMessage();
                return;
            }
            case 15 -> {
                this.activity.finish();
                return;
            }
            case 16 -> {
                MainActivity context = this.activity;
                try {
                    // A failure in reload is logged, so this action never throws.
                    context.repository.reload();
                } catch (Exception e) {
                    Log.w("LumiStartup", "Catalog reload failed: " + StringUtils.describe(e));
                }
                return;
            }
            case 17 -> {
                this.activity.accountCheckRunning = false;
                return;
            }
            case 18 -> {
                this.activity.showHome();
                return;
            }
            case 19 -> {
                this.activity.onBackPressed();
                return;
            }
            case 20 -> {
                MainActivity context = this.activity;
                // uptimeMillis is read before and after the refresh to log the elapsed
                // milliseconds.
                long refreshStartedAt = SystemClock.uptimeMillis();
                try {
                    context.repository.refreshCatalog(false, new CatalogRefreshCallback(context), true);
                    Log.i("LumiStartup", "Background catalog refresh finished in " + (SystemClock.uptimeMillis() - refreshStartedAt) + " ms");
                } catch (Exception error) {
                    Log.w("LumiStartup", "Background catalog refresh failed: " + StringUtils.describe(error));
                } finally {
                    // The flag is cleared even when the refresh throws, so the default branch
                    // stops refusing work once the refresh is over.
                    context.repository.catalogRefreshing = false;
                }
                // Action 21 is always posted to the activity's handler, whether the refresh
                // succeeded or failed, and it runs later on that handler's thread.
                context.mainHandler.post(new MainActivityDispatcher(context, 21));
                return;
            }
            case 21 -> {
                MainActivity context = this.activity;
                // The carousel is relaid out only while the activity is not finishing and
                // currentScreen is "home" or "discover".
                if (!context.isFinishing() && (context.currentScreen.equals("home") || context.currentScreen.equals("discover"))) {
                    HomeCarousel herocarousel = context.homeScreen;
                    // A null or inactive carousel is left untouched.
                    if (herocarousel != null && herocarousel.active) {
                        herocarousel.updateLayout();
                    }
                }
                return;
            }
            case 22 -> {
                this.activity.showHome();
                return;
            }
            case 23 -> {
                this.activity.activationPollRunning = false;
                return;
            }
            case 24 -> {
                MainActivity context = this.activity;
                // switchScreen runs first, then the top bar and content are added to
                // contentLayout.
                context.switchScreen("history", true);
                context.showTopBar("HISTÓRICO");
                LinearLayout row = context.createRowLayout();
                context.contentLayout.addView(row);
                RecyclerView list = new RecyclerView(context);
                list.setId(View.generateViewId());
                list.setLayoutManager(new GridLayoutManager(context, 5));
                // Height 0 with weight 1 lets the grid fill what is left under the button row.
                context.contentLayout.addView(list, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                HistoryAdapter adapter = new HistoryAdapter(context, false, new MainActivityCallback(context, 0));
                list.setAdapter(adapter);
                // The four buttons share one adapter and pass HistoryMenuAction codes 0 to 3, so
                // each button acts on the same list.
                context.addFocusButton(row, "CONTINUAR ASSISTINDO", new HistoryMenuAction(context, adapter, 0));
                context.addFocusButton(row, "FILMES", new HistoryMenuAction(context, adapter, 1));
                context.addFocusButton(row, "SÉRIES", new HistoryMenuAction(context, adapter, 2));
                context.addFocusButton(row, "Limpar histórico", new HistoryMenuAction(context, adapter, 3));
                // The adapter is filled from getVisibleItems only after it is attached and its
                // filter buttons exist.
                adapter.setItems(context.getVisibleItems());
                context.addSectionLabel(context.contentLayout, "Pressione e segure OK para remover um item ou alterar favoritos.");
                return;
            }
            case 25 -> {
                MainActivity context = this.activity;
                // Each run replaces videosPlayer with a new MenuPresenter and shows it.
                context.videosPlayer = new MenuPresenter(context);
                context.videosPlayer.show();
                return;
            }
            case 26 -> {
                this.activity.showLoginWithoutMessage();
                return;
            }
            case 27 -> {
                this.activity.finish();
                return;
            }
            // Runs for any code without its own case. Nothing happens without a currentItem. While
            // a catalog refresh is in progress a toast asks the user to retry; otherwise
            // submitTask gets MainActivityCallback codes 3, 4 and 5.
            default -> {
                MainActivity context = this.activity;
                if (context.currentItem != null) {
                    if (!context.repository.catalogRefreshing) {
                        context.submitTask(new MainActivityCallback(context, 3), new MainActivityCallback(context, 4), new MainActivityCallback(context, 5));
                    } else {
                        context.showToast("Aguarde a atualização do catálogo e tente novamente.");
                    }
                }
                return;
            }
        }
    }
}
