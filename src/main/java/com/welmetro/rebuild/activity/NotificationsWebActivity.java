package com.welmetro.rebuild.activity;

import android.os.Bundle;

import app.listeners.ActivityClickListener;
import app.player2.AppUtils2;

import base.BaseActivity;

import com.welmetro.rebuild.R;

/**
 * Shows one notification, opened from the notifications list (the chosen position is in
 * AppState.notificationPosition); its back button closes it.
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
    }
}
