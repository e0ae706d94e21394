/*
 * Shows the playlist home screen in landscape. Seven views are bound to PlaylistClickListener with
 * indices 0 to 6, and the live tile gets the first focus for remote navigation. Back is handled in
 * two places: a ClickDispatcher (kind 7) on the back dispatcher, and onKeyDown, which takes the
 * back key and shows DialogHelper's alert dialog.
 */
package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import app.listeners.ClickDispatcher;
import app.listeners.PlaylistClickListener;
import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;

import base.BaseActivity;

import com.welmetro.rebuild.R;

/**
 * Home screen of the "playlist" login (an M3U playlist): tiles that PlaylistClickListener opens,
 * each view with its fixed index.
 */
public class PlaylistActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_playlist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 7));

        findViewById(R.id.iv_notifications).setOnClickListener(new PlaylistClickListener(this, 0));
        findViewById(R.id.iv_downloads).setOnClickListener(new PlaylistClickListener(this, 1));
        findViewById(R.id.iv_exit).setOnClickListener(new PlaylistClickListener(this, 2));
        findViewById(R.id.iv_settings).setOnClickListener(new PlaylistClickListener(this, 3));
        findViewById(R.id.cv_live).setOnClickListener(new PlaylistClickListener(this, 4));
        findViewById(R.id.cv_movies).setOnClickListener(new PlaylistClickListener(this, 5));
        findViewById(R.id.cv_playlist).setOnClickListener(new PlaylistClickListener(this, 6));
        // The first focus goes to the live tile, so a D-pad starts there.
        findViewById(R.id.cv_live).requestFocus();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showAlertDialog(this);
            // Returning true consumes the key, so the default back handling does not run from
            // here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
