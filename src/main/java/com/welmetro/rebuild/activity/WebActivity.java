/*
 * Displays a web page in a WebView under a title label, both taken from the launching intent, with
 * the back icon and the system back action each routed to a listener.
 */
package com.welmetro.rebuild.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import app.listeners.ActivityClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.UrlLoadingWebClient;
import app.player2.AppUtils2;

import base.BaseActivity;

import com.welmetro.rebuild.R;

/** Shows the page given in the extras "web_url" and "page_title"; back steps back in its history. */
public class WebActivity extends BaseActivity {

    public WebView webView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.hideStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 24));

        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("page_title"));
        findViewById(R.id.iv_back).setOnClickListener(new ActivityClickListener(16, this));

        webView = findViewById(R.id.webView);
        // Set before loadUrl so the first navigation already goes through UrlLoadingWebClient.
        webView.setWebViewClient(new UrlLoadingWebClient());
        String url = getIntent().getStringExtra("web_url");
        // Without the extra nothing loads, and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
