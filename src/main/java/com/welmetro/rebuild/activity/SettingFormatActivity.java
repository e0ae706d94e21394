/*
 * Reads the stored "live_format" value, default 0, and checks the matching radio button. Each
 * radio gets its own SettingFormatClickListener with codes 1 to 3, and save goes to
 * ClickDispatcher2 code 2 together with the StorageHelper used for the read.
 */
package com.welmetro.rebuild.activity;

import app.listeners.SettingFormatClickListener;
import app.listeners.ClickDispatcher2;

import base.BaseActivity;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.database.StorageHelper;

import com.welmetro.rebuild.R;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

public class SettingFormatActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Format loaded from "live_format"; starts at 0 until onCreate reads the stored value.
     */
    public int selectedFormat = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_format;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        findViewById(R.id.base).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.close).setOnClickListener(new SettingFormatClickListener(this, 0));

        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.close).setVisibility(View.GONE);
        }

        // Local helper, handed to the save dispatcher below so the write goes through the same
        // preferences.
        StorageHelper preferences = new StorageHelper(this, 1);

        RadioGroup radioGroup = findViewById(R.id.radio_group);
        selectedFormat = preferences.prefs.getInt("live_format", 0);
        // 1 checks radio02 and 2 checks radio03; 0, unset or any other value such as 7 falls back
        // to radio01.
        if (selectedFormat == 1) {
            radioGroup.check(R.id.radio02);
        } else if (selectedFormat == 2) {
            radioGroup.check(R.id.radio03);
        } else {
            radioGroup.check(R.id.radio01);
        }
        // Listeners are set on the individual radio buttons, not on the RadioGroup.
        findViewById(R.id.radio01).setOnClickListener(new SettingFormatClickListener(this, 1));
        findViewById(R.id.radio02).setOnClickListener(new SettingFormatClickListener(this, 2));
        findViewById(R.id.radio03).setOnClickListener(new SettingFormatClickListener(this, 3));
        findViewById(R.id.btn_save).setOnClickListener(new ClickDispatcher2(this, 2, preferences));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and home goes to AppUtils.handleHomeKey on ACTION_DOWN; other keys go to
        // super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    this.finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    AppUtils.handleHomeKey(this);
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
