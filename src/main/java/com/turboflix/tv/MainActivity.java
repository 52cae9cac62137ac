package com.turboflix.tv;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import java.util.List;
import unnamed.AccountState;
import unnamed.Consumer;
import unnamed.ContentAdapter;
import unnamed.DiffCallback;
import unnamed.HomeCarousel;
import unnamed.InputField;
import unnamed.MediaDispatcher;
import unnamed.MenuPresenter;
import unnamed.StreamItem;
import unnamed.Work;

public class MainActivity extends Activity {
    public static DiffCallback defaultStub;

    public AccountState repository;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public FrameLayout rootLayout;
    public LinearLayout contentLayout;
    public String currentScreen;
    public int screenVersion;
    public boolean pausedForStop;
    public boolean loading;
    public boolean pendingRefresh;
    public boolean keyHandled;
    public boolean activationInProgress;
    public boolean autoPlayPending;
    public Runnable backAction;
    public Runnable resumeAction;
    public MediaDispatcher searchField;
    public HomeCarousel homeScreen;
    public MenuPresenter videosPlayer;
    public Object currentItem;
    public FrameLayout playerContainer;
    public ContentAdapter contentAdapter;

    public static void setViewsEnabled(ViewGroup group, boolean enabled) {
        throw new UnsupportedOperationException("pending: account");
    }

    /** Adds child at (x, y) with size (width, height), each a fraction of the parent's size. */
    public static void addPositionedView(FrameLayout parent, View child, float x, float y, float width, float height, int parentWidth, int parentHeight) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.round(width * parentWidth), Math.round(height * parentHeight));
        params.leftMargin = Math.round(x * parentWidth);
        params.topMargin = Math.round(y * parentHeight);
        parent.addView(child, params);
    }

    public void switchScreen(String name, boolean withContent) {
        throw new UnsupportedOperationException("pending: start");
    }

    public void startupRoute() {
        throw new UnsupportedOperationException("pending: start");
    }

    public LinearLayout createVerticalLayout() {
        throw new UnsupportedOperationException("pending: start");
    }

    public LinearLayout createRowLayout() {
        throw new UnsupportedOperationException("pending: start");
    }

    public LinearLayout createColumnLayout() {
        throw new UnsupportedOperationException("pending: start");
    }

    public InputField createInputField(String hint, boolean password) {
        throw new UnsupportedOperationException("pending: start");
    }

    public void addTextWatcher(EditText field, Runnable onChange) {
        throw new UnsupportedOperationException("pending: start");
    }

    public void showTopBar(String title) {
        throw new UnsupportedOperationException("pending: start");
    }

    public void addFocusButton(LinearLayout row, String label, Runnable action) {
        throw new UnsupportedOperationException("pending: start");
    }

    public void addSectionLabel(LinearLayout parent, String text) {
        throw new UnsupportedOperationException("pending: start");
    }

    public void submitTask(Work work, Consumer onSuccess, Consumer onError) {
        throw new UnsupportedOperationException("pending: start");
    }

    public void showToast(String text) {
        throw new UnsupportedOperationException("pending: start");
    }

    public void showHome() {
        throw new UnsupportedOperationException("pending: home");
    }

    public void showSettingsScreen() {
        throw new UnsupportedOperationException("pending: settings");
    }

    public void showLoginWithoutMessage() {
        throw new UnsupportedOperationException("pending: account");
    }

    public void showAuthError(String message) {
        throw new UnsupportedOperationException("pending: account");
    }

    public void openSection(String type) {
        throw new UnsupportedOperationException("pending: browse");
    }

    public void open(StreamItem item) {
        throw new UnsupportedOperationException("pending: browse");
    }

    public void navigateAdjacentItem(int delta) {
        throw new UnsupportedOperationException("pending: player");
    }

    public void startPlayback(StreamItem item, FrameLayout container, boolean resume, long positionMs) {
        throw new UnsupportedOperationException("pending: player");
    }

    public List getVisibleItems() {
        throw new UnsupportedOperationException("pending: history");
    }

    public boolean busy;

    public void runIfNotLocked(StreamItem item, Runnable action) {
        throw new UnsupportedOperationException("pending: browse");
    }
}
