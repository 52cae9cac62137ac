/*
 * A WebView client that keeps navigation inside the page and reports renderer crashes to a
 * callback instead of letting the app close.
 */
package unnamed;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SafeWebViewClient extends WebViewClient {
  public final WebViewCallback callback;

  public SafeWebViewClient(WebViewCallback callback) {
    this.callback = callback;
  }

  /**
   * Returning true tells the WebView the crash was handled, so the app process is not stopped; the
   * callback decides what happens next.
   */
  @Override
  public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
    callback.handleRenderProcessGone();
    return true;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // Main-frame navigations are blocked from loading in the WebView, while subframe loads
    // continue.
    return request.isForMainFrame();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    // The older string overload blocks every navigation.
    return true;
  }
}
