package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * The videos screen of the menu bar's YouTube Premium cell (MainActivityDispatcher 25): the panel
 * config's videos page (videos_url) in a sandboxed WebView (SafeWebViewClient), full screen. Back,
 * or a crash of the page's renderer, closes it and the home comes back. requestToken grows with
 * each show and close, so a task posted while it was shown (MainTaskRunnable's default kind) is
 * dropped once it has gone.
 */
public class MenuPresenter implements WebViewCallback {
    public final com.turboflix.tv.MainActivity activity;
    public WebView webView;

    public MenuPresenter(com.turboflix.tv.MainActivity activity) {
        this.activity = activity;
    }

    public void show() {
        activity.switchScreen("videos", true);
        activity.backAction = this::close;
        webView = new WebView(activity);
        webView.setTag("videos-page");
        // The page is an app of its own: it moves within itself by script, since the client
        // blocks every main-frame navigation.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SafeWebViewClient(this));
        activity.contentLayout.addView(webView, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        shown = true;
        requestToken++;
        webView.loadUrl(AssetUrls.get(activity.repository, "videos"));
        webView.requestFocus();
    }

    /**
     * The renderer is gone with the page: the dead WebView must be dropped, so the screen closes
     * if it is still shown.
     */
    @Override
    public void handleRenderProcessGone() {
        if (webView.getParent() != null) {
            close();
        } else {
            webView.destroy();
        }
    }

    public void close() {
        shown = false;
        requestToken++;
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        activity.showHome();
    }

    public boolean shown;
    public int requestToken;
}
