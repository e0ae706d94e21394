/*
 * Sets up a landscape screen that offers a time format as two radio options, with one checked from
 * the stored preference. onCreate reads StorageHelper.isTimeFormat() into pendingChoice, checks
 * the matching option, and gives each option a SettingTimeFormatClickListener. The save button
 * gets a ClickDispatcher2 built on the same StorageHelper. onKeyDown closes the screen on Back and
 * opens the app menu on Home.
 */
package com.welmetro.rebuild.activity;

import app.listeners.ClickDispatcher2;
import app.listeners.SettingTimeFormatClickListener;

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

public class SettingTimeFormatActivity extends BaseActivity {

    /**
     * Assigned 0 in the static block rather than at its declaration, so it is not a compile-time
     * constant.
     */
    public static final int LAUNCH_FLAG_VALUE;
    /**
     * The current format choice. The default true is overwritten by the stored value in onCreate.
     */
    public boolean pendingChoice = true;

    static {
        LAUNCH_FLAG_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_time_format;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        findViewById(R.id.background).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.btn_exit_overly).setOnClickListener(new SettingTimeFormatClickListener( this,0));
        // On TV devices the exit button is hidden, and the Back key in onKeyDown closes the screen
        // instead.
        if (AppUtils.isTvDevice(SettingTimeFormatActivity.this)){
            findViewById(R.id.btn_exit_overly).setVisibility(View.GONE);
        }

        // The same StorageHelper object is read here and passed to the save listener below.
        StorageHelper prefManager = new StorageHelper(SettingTimeFormatActivity.this,1);

        RadioGroup radioGroup = findViewById(R.id.rg_option);
        pendingChoice = prefManager.isTimeFormat();
        // The mapping is the reverse of the player screen: stored true checks option two and false
        // checks option one.
        if (pendingChoice){
            radioGroup.check(R.id.rb_option_two);
        } else {
            radioGroup.check(R.id.rb_option_one);
        }
        findViewById(R.id.rb_option_one).setOnClickListener(new SettingTimeFormatClickListener( this,1));
        findViewById(R.id.rb_option_two).setOnClickListener(new SettingTimeFormatClickListener( this,2));
        // Code 5 picks the time format save action inside ClickDispatcher2, as opposed to code 4
        // on the player screen.
        findViewById(R.id.btn_save).setOnClickListener( new ClickDispatcher2( this, 5, prefManager));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only key-down events for Back and Home are consumed, and all other keys go to the base
        // class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.showMenu(SettingTimeFormatActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
