/*
 * A one-method callback interface taking no arguments and returning nothing.
 */
package unnamed;

public interface WebViewCallback {
    void handleRenderProcessGone();
}
