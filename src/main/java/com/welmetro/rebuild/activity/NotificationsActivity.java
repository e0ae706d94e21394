package com.welmetro.rebuild.activity;

import android.os.Bundle;

import app.listeners.ActivityClickListener;
import app.player2.AppUtils2;

import base.BaseActivity;

import com.welmetro.rebuild.R;

/** The notifications screen that the home screens open; its back button closes it. */
public class NotificationsActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.hideStatusBar(this);
        findViewById(R.id.iv_back).setOnClickListener(new ActivityClickListener(9, this));
    }
}
