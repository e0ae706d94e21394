/*
 * Edits general options: EPG autoplay, category order, splash audio, an agent name and two numeric
 * limits for movies and live. Values come from two StorageHelper instances; the category-order
 * flag is read from helper 0 and the rest from helper 1. Some controls are hidden for "playlist"
 * and "single_stream" logins. The limit buttons go to SettingGeneralClickListener codes 1 and 2,
 * and save goes to SettingSaveClickListener with the edit text and the three checkboxes.
 */
package com.welmetro.rebuild.activity;

import app.listeners.SettingGeneralClickListener;
import app.listeners.SettingSaveClickListener;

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
import android.widget.EditText;
import android.widget.TextView;

public class SettingGeneralActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Built with argument 0; only the category-order flag is read from it.
     */
    public StorageHelper liveSettings;
    public StorageHelper generalSettings;

    public TextView liveLimitView;
    public TextView movieLimitView;

    /**
     * Both limits are shown only through refreshLimitLabels, so any change to these fields must be
     * followed by a call to it.
     */
    public int movieLimit = 0;
    public int liveLimit = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_general;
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
        findViewById(R.id.close).setOnClickListener(new SettingGeneralClickListener(this, 0));

        if (Boolean.TRUE.equals(isTvDevice)) {
            findViewById(R.id.close).setVisibility(View.GONE);
        }

        generalSettings = new StorageHelper(this, 1);
        liveSettings = new StorageHelper(this, 0);

        movieLimitView = findViewById(R.id.label2);
        // label1 shows the live limit and label2 the movie limit.
        liveLimitView = findViewById(R.id.label1);

        CheckBox epgAutoPlaybackCheck = findViewById(R.id.check_epg);
        epgAutoPlaybackCheck.setChecked(this.generalSettings.prefs.getBoolean("is_autoplay_epg", false));
        CheckBox manageCategoriesCheck = findViewById(R.id.check4);
        manageCategoriesCheck.setChecked(this.liveSettings.isCategoriesOrder());
        CheckBox splashAudioCheck = findViewById(R.id.check5);
        splashAudioCheck.setChecked(this.generalSettings.prefs.getBoolean("splash_audio", true));
        EditText agentNameText = findViewById(R.id.agent_name);
        agentNameText.setText(this.generalSettings.getAgentName());

        // Both limits default to 20 when no value is stored.
        this.movieLimit = this.generalSettings.prefs.getInt("movie_limit", 20);
        this.liveLimit = this.generalSettings.prefs.getInt("live_limit", 20);

        // Runs after both labels are found and both limits are read; called earlier, it would hit
        // null views.
        refreshLimitLabels();

        // "playlist" hides the two limit buttons and EPG autoplay; "single_stream" also hides
        // category order; every other login type shows everything.
        if (this.generalSettings.getLoginType().equals("playlist")) {
            findViewById(R.id.btn1).setVisibility(View.GONE);
            findViewById(R.id.btn2).setVisibility(View.GONE);
            epgAutoPlaybackCheck.setVisibility(View.GONE);
        } else if (this.generalSettings.getLoginType().equals("single_stream")) {
            findViewById(R.id.btn1).setVisibility(View.GONE);
            findViewById(R.id.btn2).setVisibility(View.GONE);
            epgAutoPlaybackCheck.setVisibility(View.GONE);
            manageCategoriesCheck.setVisibility(View.GONE);
        }

        // Listeners are attached even to hidden buttons; a GONE view cannot be clicked, so this is
        // harmless.
        findViewById(R.id.btn1).setOnClickListener(new SettingGeneralClickListener(this, 1));
        findViewById(R.id.btn2).setOnClickListener(new SettingGeneralClickListener(this, 2));
        findViewById(R.id.btn_save).setOnClickListener(new SettingSaveClickListener(this, agentNameText, epgAutoPlaybackCheck, manageCategoriesCheck, splashAudioCheck));

        if (Boolean.TRUE.equals(isTvDevice)) {
            // On TV, focus starts on the EPG checkbox.
            findViewById(R.id.check_epg).requestFocus();
        }
    }

    public final void refreshLimitLabels() {
        // Writes the current field values as plain numbers, e.g. movieLimit 20 shows "20".
        this.movieLimitView.setText(String.valueOf(this.movieLimit));
        this.liveLimitView.setText(String.valueOf(this.liveLimit));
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
