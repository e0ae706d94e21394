/*
 * Shows the multi-screen on/off checkbox, read from "is_screen" with a default of true, and a
 * preview image chosen from the stored "screen_data" value. The layout button goes to
 * SettingMultiScreenClickListener code 1, and save goes to ClickDispatcher2 code 3 with the
 * checkbox. updateScreenPreview re-reads the preference each time it runs, so calling it again
 * shows the current stored layout.
 */
package com.welmetro.rebuild.activity;

import app.listeners.SettingMultiScreenClickListener;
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
import android.widget.CheckBox;
import android.widget.ImageView;

public class SettingMultiScreenActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public StorageHelper screenPreferences;
    public ImageView screenPreviewImage;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_multi_screen;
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
        findViewById(R.id.close).setOnClickListener(new SettingMultiScreenClickListener(this, 0));

        if (Boolean.TRUE.equals(isTvDevice)) {
            findViewById(R.id.close).setVisibility(View.GONE);
        }

        screenPreferences = new StorageHelper(this, 1);

        // Must be found before updateScreenPreview runs, since that method writes into this view.
        screenPreviewImage = findViewById(R.id.screen_data);

        CheckBox multiScreenCheck = findViewById(R.id.check_screen);
        multiScreenCheck.setChecked(screenPreferences.prefs.getBoolean("is_screen", true));

        findViewById(R.id.btn_layout).setOnClickListener(new SettingMultiScreenClickListener(this, 1));
        findViewById(R.id.btn_save).setOnClickListener(new ClickDispatcher2(this, 3, multiScreenCheck));

        updateScreenPreview();

        if (Boolean.TRUE.equals(isTvDevice)) {
            // On TV, focus starts on the checkbox.
            multiScreenCheck.requestFocus();
        }
    }

    public final void updateScreenPreview() {
        // Reads the stored value on every call and defaults to 5 when unset.
        int screenData = screenPreferences.prefs.getInt("screen_data", 5);
        // 1 shows screen_four, 2 screen_six, 3 screen_three, 4 screen_five and 5 screen_one; any
        // other value leaves the current image unchanged.
        if (screenData == 1) {
            screenPreviewImage.setImageResource(R.drawable.screen_four);
        } else if (screenData == 2) {
            screenPreviewImage.setImageResource(R.drawable.screen_six);
        } else if (screenData == 3) {
            screenPreviewImage.setImageResource(R.drawable.screen_three);
        } else if (screenData == 4) {
            screenPreviewImage.setImageResource(R.drawable.screen_five);
        } else if (screenData == 5) {
            screenPreviewImage.setImageResource(R.drawable.screen_one);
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
