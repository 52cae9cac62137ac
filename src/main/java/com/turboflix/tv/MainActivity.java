package com.turboflix.tv;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.List;
import com.vortexmax.tv.R;
import unnamed.AccountState;
import unnamed.ActivityTask;
import unnamed.BackdropView;
import unnamed.BackgroundTaskRunnable;
import unnamed.CategoryBrowser;
import unnamed.Consumer;
import unnamed.ContentAdapter;
import unnamed.LogoView;
import unnamed.DetailScreen;
import unnamed.FavoritesPage;
import unnamed.HomeCarousel;
import unnamed.InputField;
import unnamed.IntroVideoController;
import unnamed.LiveInfoPanel;
import unnamed.LoginScreen;
import unnamed.MainActivityDispatcher;
import unnamed.MediaDispatcher;
import unnamed.MediaItem;
import unnamed.MenuIndicatorView;
import unnamed.MenuPresenter;
import unnamed.PinDialog;
import unnamed.ProviderUtils;
import unnamed.SettingsMenu;
import unnamed.ScreenActionTask;
import unnamed.SeriesDetailController;
import unnamed.TvUtils;
import unnamed.VideoPlayerScreen;
import unnamed.Work;

public class MainActivity extends Activity {

    public AccountState repository;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public FrameLayout rootLayout;
    public LinearLayout contentLayout;
    public String currentScreen;
    public int screenVersion;
    public boolean pausedForStop;
    public boolean loading;
    public boolean accountCheckRunning;
    public boolean activationPollRunning;
    public boolean activationInProgress;
    public boolean autoPlayPending;
    public Runnable backAction;
    public Runnable resumeAction;
    public MediaDispatcher searchField;
    public HomeCarousel homeScreen;
    public MenuPresenter videosPlayer;
    public Object currentItem;
    public FrameLayout playerContainer;
    /** The video player playing now, and the list its item plays from (previous / next). */
    public VideoPlayerScreen videoPlayer;
    public List playList = java.util.Collections.emptyList();
    public ContentAdapter contentAdapter;
    /** The last section's browser, which the item screens go back to. */
    public CategoryBrowser browser;
    public IntroVideoController intro;

    /** The screens' dark background. */
    public static final int BACKGROUND = -16314852;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = ((UltraApp) getApplication()).accountState;
        rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(BACKGROUND);
        setContentView(rootLayout);
        intro = new IntroVideoController(this);
        intro.playIntro(IntroVideoController.introUrl(!TvUtils.isTvDevice(this)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Back from a stop before the first screen: the intro is over, so the start goes on.
        boolean routeNow = pausedForStop && currentScreen == null;
        pausedForStop = false;
        if (routeNow) {
            if (intro.finished) {
                startupRoute();
            } else {
                intro.finishIntro();
            }
        }
    }

    @Override
    protected void onStop() {
        pausedForStop = true;
        mainHandler.removeCallbacks(accountPoll);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeAction != null) {
            resumeAction.run();
        }
        // Back to a screen: the account and the activation are checked again.
        if (currentScreen != null) {
            checkAccount();
        }
    }

    @Override
    public void onBackPressed() {
        if (backAction != null) {
            backAction.run();
        } else {
            super.onBackPressed();
        }
    }

    /** The remote's MENU key opens the bottom menu bar, and closes it again (MainActivityDispatcher 9). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            new MainActivityDispatcher(this, 9).run();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void setViewsEnabled(ViewGroup group, boolean enabled) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setViewsEnabled((ViewGroup) child, enabled);
            } else {
                child.setEnabled(enabled);
            }
        }
    }

    /** Adds child at (x, y) with size (width, height), each a fraction of the parent's size. */
    public static void addPositionedView(FrameLayout parent, View child, float x, float y, float width, float height, int parentWidth, int parentHeight) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.round(width * parentWidth), Math.round(height * parentHeight));
        params.leftMargin = Math.round(x * parentWidth);
        params.topMargin = Math.round(y * parentHeight);
        parent.addView(child, params);
    }

    public void switchScreen(String name, boolean withContent) {
        // A new screen: results and posts that carry the old version are dropped, and the
        // screen's own Back and resume hooks start empty; the home carousel, if any, is left.
        if (homeScreen != null) {
            new ScreenActionTask(homeScreen, 12).run();
        }
        currentScreen = name;
        screenVersion++;
        backAction = null;
        resumeAction = null;
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (withContent) {
            rootLayout.removeAllViews();
            rootLayout.setBackgroundColor(BACKGROUND);
            contentLayout = createVerticalLayout();
            rootLayout.addView(contentLayout, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        }
    }

    public void startupRoute() {
        // A stored account that the provider's rules refuse now (expired, disabled ...) goes back
        // to the login, which says why, also when the route runs again (after an activation).
        String error = repository.prefs.contains("credentials") ? ProviderUtils.getAccountStatusError(repository.account, System.currentTimeMillis() / 1000L) : null;
        if (error != null) {
            repository.loggedIn = false;
        }
        if (!repository.loggedIn) {
            LoginScreen login = new LoginScreen(this);
            login.show();
            login.messageView.setText(error);
        } else {
            showHome();
            // The catalog is refreshed in the background; code 21 then relays the home out.
            repository.catalogRefreshing = true;
            repository.executor.execute(new MainActivityDispatcher(this, 20));
        }
        checkAccount();
    }

    /**
     * For the screen now shown: the stored account's check (ActivityTask 0, with a session) and the
     * activation poll (ActivityTask 2), each unless one is running (accountCheckRunning,
     * activationPollRunning, which MainActivityDispatcher 17 and 23 clear), then again each minute.
     * A route asked for by the check starts no second check, since 17 comes after it.
     */
    public void checkAccount() {
        if (repository.loggedIn && !accountCheckRunning) {
            accountCheckRunning = true;
            repository.executor.execute(new ActivityTask(this, screenVersion, 0));
        }
        if (!activationPollRunning) {
            activationPollRunning = true;
            repository.executor.execute(new ActivityTask(this, screenVersion, 2));
        }
        // Asked again each minute while the app shows: an answer that a screen change made stale
        // is dropped, and the next one still applies.
        mainHandler.removeCallbacks(accountPoll);
        mainHandler.postDelayed(accountPoll, 60000L);
    }

    public final Runnable accountPoll = this::checkAccount;

    public LinearLayout createVerticalLayout() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public LinearLayout createRowLayout() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    public InputField createInputField(String hint, boolean password) {
        InputField field = new InputField(this);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setTextColor(Color.WHITE);
        field.setHintTextColor(-7829368);
        field.setTextSize(16.0f);
        field.setInputType(password ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        return field;
    }

    public void addTextWatcher(EditText field, Runnable onChange) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                onChange.run();
            }
        });
    }

    public void showTopBar(String title) {
        LinearLayout bar = createRowLayout();
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(TvUtils.dp(this, 16.0f), TvUtils.dp(this, 8.0f), TvUtils.dp(this, 16.0f), TvUtils.dp(this, 8.0f));
        addFocusButton(bar, "Voltar", new MainActivityDispatcher(this, 0));
        TextView text = TvUtils.createTextView(this, title, 22.0f);
        text.setPadding(TvUtils.dp(this, 16.0f), 0, 0, 0);
        bar.addView(text);
        contentLayout.addView(bar);
    }

    public void addFocusButton(LinearLayout row, String label, Runnable action) {
        Button button = new Button(this);
        button.setText(label);
        button.setAllCaps(false);
        button.setFocusable(true);
        button.setOnClickListener(view -> action.run());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.setMargins(TvUtils.dp(this, 4.0f), TvUtils.dp(this, 4.0f), TvUtils.dp(this, 4.0f), TvUtils.dp(this, 4.0f));
        row.addView(button, params);
    }

    public void addSectionLabel(LinearLayout parent, String text) {
        TextView label = TvUtils.createTextView(this, text, 14.0f);
        label.setTextColor(-4868683);
        label.setPadding(TvUtils.dp(this, 16.0f), TvUtils.dp(this, 8.0f), TvUtils.dp(this, 16.0f), TvUtils.dp(this, 8.0f));
        parent.addView(label);
    }

    public void submitTask(Work work, Consumer onSuccess, Consumer onError) {
        // The result comes back on mainHandler, and only while the screen it was asked from
        // (screenVersion, the message's what) is still shown.
        repository.executor.execute(new BackgroundTaskRunnable(this, work, screenVersion, 0, onSuccess, onError));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The home screen: a HomeCarousel filling rootLayout, its cards running ScreenActionTask's
     * actions. The notice card is there only while the panel has a notice (isHomeVisible).
     */
    public void showHome() {
        switchScreen("home", false);
        rootLayout.removeAllViews();
        HomeCarousel home = new HomeCarousel(this);
        home.container = new FrameLayout(this);
        rootLayout.addView(home.container, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        home.backdropView = new BackdropView(this);
        home.container.addView(home.backdropView);
        home.overlay = new View(this);
        home.overlay.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xC0000000, 0x30000000}));
        home.container.addView(home.overlay);
        home.logoView = (LogoView) TvUtils.createLogo(this);
        home.container.addView(home.logoView);
        home.weatherView = home.createTextView(false);
        home.badgeView = new MenuIndicatorView(this);
        home.container.addView(home.badgeView);
        home.infoView = home.createTextView(true);
        home.nameView = home.createTextView(true);
        home.subtitleView = home.createTextView(false);
        home.addItem("TV ao vivo", "tv", "Canais ao vivo por categoria", R.drawable.max_bg_live, 0xFF2F8CFF, new ScreenActionTask(home, 2));
        home.addItem("Filmes", "film", "Lançamentos e clássicos por categoria", R.drawable.max_bg_movie, 0xFFE53935, new ScreenActionTask(home, 3));
        home.addItem("Séries", "layers", "Temporadas e episódios", R.drawable.max_bg_series, 0xFF8E44FF, new ScreenActionTask(home, 4));
        home.addItem("Futebol", "football", "Jogos ao vivo, agenda e ligas", R.drawable.sports_stadium, 0xFF1DB954, new ScreenActionTask(home, 5));
        home.addItem("Destaques", "grid", "Recomendações, novidades e próximos jogos", R.drawable.welcome_foreground, 0xFFFFB300, new ScreenActionTask(home, 11));
        home.addItem("Música", "audio", "Músicas, álbuns e playlists", R.drawable.welcome_foreground, 0xFFFF4F8B, new ScreenActionTask(home, 10));
        home.addItem("Buscar", "search", "Filmes e séries pelo nome", R.drawable.welcome_foreground, 0xFF00BCD4, new ScreenActionTask(home, 6));
        home.addItem("Minha lista", "heart", "Seus canais, filmes e séries favoritos", R.drawable.welcome_foreground, 0xFF26A69A, () -> new FavoritesPage(this).show());
        home.addItem("Histórico", "history", "Continue assistindo de onde parou", R.drawable.welcome_foreground, 0xFFC0CA33, this::showHistory);
        if (repository.isHomeVisible()) {
            home.addItem("Avisos", "list", "Avisos do seu provedor", R.drawable.welcome_foreground, 0xFFFF7043, new ScreenActionTask(home, 1));
        }
        home.addItem("Configurações", "settings", "Qualidade, clima, relógio e conta", R.drawable.welcome_foreground, 0xFF90A4AE, new ScreenActionTask(home, 7));
        resumeAction = new ScreenActionTask(home, 13);
        new ScreenActionTask(home, 13).run();
        // Code 0 runs after the first layout pass: it places the cards and focuses the selection.
        home.container.post(new ScreenActionTask(home, 0));
        mainHandler.removeCallbacks(homeTick);
        mainHandler.postDelayed(homeTick, 60000L);
    }

    /** Once a minute while the home shows: the clock, and the weather when due, are refreshed. */
    public final Runnable homeTick = new Runnable() {
        @Override
        public void run() {
            if (homeScreen != null && homeScreen.attached) {
                mainHandler.postDelayed(this, 60000L);
                new ScreenActionTask(homeScreen, 8).run();
            }
        }
    };

    public void showSettingsScreen() {
        new SettingsMenu(this).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The VPN consent asked by MainTaskRunnable kind 5: the request code is 4310 + the period.
        int period = requestCode - 4310;
        if (period > 0 && period <= 24 && resultCode == RESULT_OK) {
            TvUtils.startDnsTunnel(this, period);
        }
        // The search screen's voice search: the first transcript becomes the query.
        if (requestCode == MediaDispatcher.VOICE_REQUEST && resultCode == RESULT_OK && searchField != null) {
            List<String> spoken = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (spoken != null && !spoken.isEmpty()) {
                searchField.queryField.setText(spoken.get(0));
            }
        }
    }

    public void showLoginWithoutMessage() {
        new LoginScreen(this).show();
    }

    /** The account screen: the message, tagged account-error, and the way back to login. */
    public void showAuthError(String message) {
        switchScreen("account", true);
        contentLayout.setGravity(Gravity.CENTER);
        TextView text = TvUtils.createTextView(this, message, 18.0f);
        text.setTag("account-error");
        text.setGravity(Gravity.CENTER);
        text.setPadding(TvUtils.dp(this, 24.0f), 0, TvUtils.dp(this, 24.0f), TvUtils.dp(this, 16.0f));
        contentLayout.addView(text);
        LinearLayout row = createRowLayout();
        row.setGravity(Gravity.CENTER);
        addFocusButton(row, "Voltar ao login", new MainActivityDispatcher(this, 14));
        contentLayout.addView(row);
        row.getChildAt(0).requestFocus();
    }

    /** The category browser of a section: live, movie or series. */
    public void openSection(String type) {
        browser = new CategoryBrowser(this, type);
        browser.show();
    }

    /** An item's screen: a series' seasons and episodes, a live channel's screen or a movie's details. */
    public void open(MediaItem item) {
        currentItem = item;
        if (item.type.equals("series")) {
            new SeriesDetailController(this, item).show();
        } else if (item.type.equals("live")) {
            new LiveInfoPanel(this, item).show();
        } else {
            new DetailScreen(this, item).show();
        }
    }

    /** Plays the previous (-1) or next (+1) item of the list the current one plays from, in its place. */
    public void navigateAdjacentItem(int delta) {
        int index = playList.indexOf(currentItem);
        if (index >= 0 && index + delta >= 0 && index + delta < playList.size()) {
            startPlayback((MediaItem) playList.get(index + delta), playerContainer, false, 0L);
        }
    }

    /**
     * Plays the item in the container (a live channel's screen keeps one), or on a player screen
     * of its own when the container isn't shown; resume starts it at positionMs.
     */
    public void startPlayback(MediaItem item, FrameLayout container, boolean resume, long positionMs) {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (container == null || container.getParent() == null) {
            Runnable back = backAction;
            switchScreen("player", true);
            backAction = back != null ? back : new MainActivityDispatcher(this, 1);
            container = playerContainer = new FrameLayout(this);
            rootLayout.addView(container, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        }
        currentItem = item;
        videoPlayer = new VideoPlayerScreen();
        videoPlayer.show(this, container);
        videoPlayer.play(item, resume ? positionMs : 0L);
    }

    /** The history screen (MainActivityDispatcher 24), whose Back goes home. */
    public void showHistory() {
        new MainActivityDispatcher(this, 24).run();
        backAction = new MainActivityDispatcher(this, 1);
    }

    /** The watch history's entries that are neither hidden nor blocked, newest first. */
    public List getVisibleItems() {
        return repository.history.visible();
    }

    public boolean busy;

    /** Runs the action at once, or for an item behind the parental lock after the right PIN. */
    public void runIfNotLocked(MediaItem item, Runnable action) {
        if (repository.isLocked(item)) {
            new PinDialog(this, action);
        } else {
            action.run();
        }
    }
}
