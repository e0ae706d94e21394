/*
 * Sets up a landscape screen that offers hardware decoding as two radio options, with one of them
 * checked from the stored preference. onCreate reads StorageHelper.getHardwareDecoding() into
 * pendingChoice and checks the matching option. Each option gets its own
 * SettingPlayerClickListener, and the save button gets a ClickDispatcher2 built on the same
 * StorageHelper. onKeyDown closes the screen on Back and opens the app menu on Home.
 */
package com.welmetro.rebuild.activity;

import app.listeners.ClickDispatcher2;
import app.listeners.SettingPlayerClickListener;

import base.BaseActivity;

import app.player2.AppUtils;

import app.player2.AppUtils2;

import app.database.StorageHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.welmetro.rebuild.R;

public class SettingPlayerActivity extends BaseActivity {

    /**
     * Assigned 0 in the static block rather than where it is declared, so it is not a compile-time
     * constant and other classes read it at run time.
     */
    public static final int LAUNCH_FLAG_VALUE;
    /**
     * The current decoding choice. The default true is replaced by the stored value in onCreate
     * before any listener is attached.
     */
    public boolean pendingChoice = true;

    static {
        LAUNCH_FLAG_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to landscape before any views are touched.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        findViewById(R.id.background).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.btn_exit_overly).setOnClickListener(new SettingPlayerClickListener(this,0));
        // The on-screen exit button is hidden on TV devices, where the Back key handled in
        // onKeyDown still closes the screen.
        if (AppUtils.isTvDevice(SettingPlayerActivity.this)){
            findViewById(R.id.btn_exit_overly).setVisibility(View.GONE);
        }

        // The same instance is read below and handed to the save listener, so both go through one
        // StorageHelper object.
        StorageHelper prefManager = new StorageHelper(SettingPlayerActivity.this,1);

        RadioGroup radioGroup = findViewById(R.id.rg_option);
        pendingChoice = prefManager.getHardwareDecoding();
        // Stored true checks option one and false checks option two, so option one stands for
        // hardware decoding on.
        if (pendingChoice){
            radioGroup.check(R.id.rb_option_one);
        } else {
            radioGroup.check(R.id.rb_option_two);
        }
        findViewById(R.id.rb_option_one).setOnClickListener(new SettingPlayerClickListener(this,1));
        findViewById(R.id.rb_option_two).setOnClickListener(new SettingPlayerClickListener(this,2));
        // Code 4 selects this screen's save action inside ClickDispatcher2, which also receives
        // the StorageHelper it needs.
        findViewById(R.id.btn_save).setOnClickListener(new ClickDispatcher2( this, 4, prefManager));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only ACTION_DOWN events are handled here, and every other key or action falls through to
        // the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                // The Home key opens the app menu and is consumed, so the default Home handling
                // does not run.
                AppUtils.showMenu(SettingPlayerActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
