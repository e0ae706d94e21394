/*
 * Keeps link navigation inside the WebView by loading each requested URL itself and returning
 * true, so the system does not handle it.
 */
package app.listeners;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Loads every navigation inside the same WebView.
public final class UrlLoadingWebClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        webView.loadUrl(webResourceRequest.getUrl().toString());
        return true;
    }
}
