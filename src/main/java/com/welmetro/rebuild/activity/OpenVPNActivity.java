package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.player2.AppUtils2;

import base.BaseActivity;

import com.welmetro.rebuild.R;

/**
 * The VPN screen that the sign-in screens open (extra "from"). The VPN itself is a device
 * service that is not rebuilt; the screen only shows its title.
 */
public class OpenVPNActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_open_vpn;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.hideStatusBar(this);
    }
}
