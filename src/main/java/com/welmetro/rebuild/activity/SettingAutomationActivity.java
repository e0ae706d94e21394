/*
 * Shows three auto-update checkboxes, for live, movies and series, and a count label, all filled
 * from the preferences of StorageHelper(this, 1). addDataCount comes from "add_data", defaulting
 * to 5, and is shown as a plural string. The count button goes to SettingAutomationClickListener
 * code 1, and save goes to SettingsClickListener, which receives the three checkbox views.
 */
package com.welmetro.rebuild.activity;

import app.listeners.SettingAutomationClickListener;
import app.listeners.SettingsClickListener;

import base.BaseActivity;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.database.StorageHelper;

import com.welmetro.rebuild.R;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class SettingAutomationActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public StorageHelper preferences;
    public TextView countLabel;
    /**
     * Current count; loaded from "add_data" in onCreate and used for both the plural choice and
     * the number in countLabel.
     */
    public int addDataCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_automation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        findViewById(R.id.base).setBackgroundResource(AppUtils.getBackgroundResource(this));

        Boolean isTvDevice = AppUtils.isTvDevice(this);
        findViewById(R.id.close).setOnClickListener(new SettingAutomationClickListener(this, 0));

        if (Boolean.TRUE.equals(isTvDevice)) {
            findViewById(R.id.close).setVisibility(View.GONE);
        }

        preferences = new StorageHelper(this, 1);
        countLabel = findViewById(R.id.count_label);
        CheckBox liveStreamCheck = findViewById(R.id.check1);
        // Each auto-update option defaults to checked when its key is absent.
        liveStreamCheck.setChecked(preferences.prefs.getBoolean("auto_update_live", true));
        CheckBox moviesCheck = findViewById(R.id.check2);
        moviesCheck.setChecked(preferences.prefs.getBoolean("auto_update_movies", true));
        CheckBox seriesCheck = findViewById(R.id.check3);
        seriesCheck.setChecked(preferences.prefs.getBoolean("auto_update_series", true));

        addDataCount = preferences.prefs.getInt("add_data", 5);
        findViewById(R.id.btn_count).setOnClickListener(new SettingAutomationClickListener(this, 1));
        findViewById(R.id.btn_save).setOnClickListener(new SettingsClickListener(this, liveStreamCheck, moviesCheck, seriesCheck, 0));

        // addDataCount is used twice: once to pick the locale's plural form and once as the format
        // argument, so a stored 5 picks the form for five and fills in 5.
        countLabel.setText(getResources().getQuantityString(R.plurals.auto_download, addDataCount, Integer.valueOf(addDataCount)));
        // On TV the first checkbox takes focus so the D-pad starts at the top.
        if (Boolean.TRUE.equals(isTvDevice)) {
            findViewById(R.id.check1).requestFocus();
        }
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
