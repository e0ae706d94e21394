package com.welmetro.rebuild.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import app.items.NotificationItem;
import app.listeners.ActivityClickListener;
import app.player2.AppUtils2;

import base.BaseActivity;

import app.state.AppState;

import com.welmetro.rebuild.R;

/**
 * Shows one notification, opened from the notifications list (the chosen position is in
 * AppState.notificationPosition): its title, and its message as a page; its back button closes it.
 */
public class NotificationsWebActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notifications_web;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.hideStatusBar(this);
        findViewById(R.id.iv_back).setOnClickListener(new ActivityClickListener(10, this));
        NotificationItem item = NotificationsActivity.notifications.get(AppState.notificationPosition);
        ((TextView) findViewById(R.id.tv_page_title)).setText(item.title);
        ((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(null, item.message, "text/html", "utf-8", null);
    }
}
