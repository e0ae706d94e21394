/*
 * Builds a menu screen that lists player and setup options in a two-column grid. Six optional
 * entries each appear only when PrefsHelper returns true for their own key in the app settings
 * preferences. About and help are always added, and a submit entry is added only when the device
 * is not a TV and local storage is on. The finished list goes both to the SelectorAdapter and to
 * the ActivityLaunchTask built for it. Pressing back on this screen opens an alert dialog instead
 * of closing it.
 */
package com.welmetro.rebuild.activity;

import app.media.FadeItemAnimator;
import app.media.PrefsHelper;

import app.listeners.ActionListener;
import app.listeners.ActivityClickListener;
import app.listeners.ClickDispatcher;

import adapters.SelectorAdapter;
import adapters.Crypto;

import base.BaseActivity;

import app.models.MenuOption;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.state.AppState;

import app.ui.dialog.DialogHelper;

import app.actions.ActivityLaunchTask;

import com.welmetro.rebuild.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SelectPlayerActivity extends BaseActivity {

    private static final int FIRST_INDEX = 1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        // Back is covered on two paths: this callback receives back events routed through
        // OnBackPressedDispatcher, while onKeyDown below intercepts the raw KEYCODE_BACK key.
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 9));
        // Computed once and reused, both to leave out the submit entry and to move focus to the
        // list.
        boolean isTv = AppUtils.isTv(this);
        findViewById(R.id.screen_background).setBackgroundResource(AppUtils.getBackgroundResource(this));
        new Crypto(this);
        final SharedPreferences preferences = getSharedPreferences("com.mix5tv.app_app_settings", Context.MODE_PRIVATE);
        preferences.edit();
        RecyclerView recyclerView = findViewById(R.id.player_option_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new FadeItemAnimator());
        // Entries are appended in a fixed order, so an entry's position shifts when an earlier one
        // is left out; for example, with select_xui off, the stream entry moves from position 1 to
        // position 0.
        ArrayList<MenuOption> playerList = new ArrayList<>();
        boolean showXui = PrefsHelper.getBooleanPref(preferences, "select_xui", true, Boolean.TRUE);
        if (showXui) {
            playerList.add(new MenuOption(getString(R.string.xui_player), R.drawable.ic_xui_outline, false));
        }

        boolean showStreamdMetric = PrefsHelper.getBooleanPref(preferences, "select_stream", true, Boolean.TRUE);
        if (showStreamdMetric) {
            playerList.add(new MenuOption(getString(R.string.select_realstreamd), R.drawable.ic_settings_screen_stream, false));
        }

        boolean showPlaylist = PrefsHelper.getBooleanPref(preferences, "select_playlist", true, Boolean.TRUE);
        if (showPlaylist) {
            playerList.add(new MenuOption(getString(R.string.select_playlist), R.drawable.ic_server, false));
        }

        Boolean stateFlag = AppState.flag;
        boolean showDeviceId = PrefsHelper.getBooleanPref(preferences, "select_device_id", true, Boolean.TRUE);
        if (showDeviceId) {
            playerList.add(new MenuOption(getString(R.string.select_device_id), R.drawable.ic_settings, false));
        }

        boolean showActivationCode = PrefsHelper.getBooleanPref(preferences, "select_activation_code", true, Boolean.TRUE);
        if (showActivationCode) {
            playerList.add(new MenuOption(getString(R.string.select_activation_code), R.drawable.ic_info_img, false));
        }

        boolean showM3Player = PrefsHelper.getBooleanPref(preferences, "select_single", true, Boolean.TRUE);
        if (showM3Player) {
            playerList.add(new MenuOption(getString(R.string.app_play_default_link), R.drawable.ic_server_outline, false));
        }

        // About and help are added unconditionally, so the list always holds at least these two
        // entries.
        playerList.add(new MenuOption(getString(R.string.about_app), R.drawable.ic_help_outline, true));
        playerList.add(new MenuOption(getString(R.string.app_help), R.drawable.ic_info_outline, true));

        // getBoolean returns true when the key is missing. With all six flags on, a non-TV device
        // gets nine entries, which fill five rows of two with the last row half full; a TV gets
        // eight entries.
        boolean isLocalStorage = preferences.getBoolean("is_local_storage", true);
        if (Boolean.TRUE.equals(isLocalStorage) && !isTv)
            playerList.add(new MenuOption(getString(R.string.submit), R.drawable.ic_settings_language_outline, true));

        // The adapter and the launch task are built over the same list instance, so both see the
        // same entries in the same order.
        SelectorAdapter playerAdapter = new SelectorAdapter(playerList, new ActivityLaunchTask(this, 7, playerList), 3);
        recyclerView.setAdapter(playerAdapter);
        // On TV, focus is moved into the grid so remote navigation starts on an option.
        if (isTv) {
            recyclerView.requestFocus();
        }
        findViewById(R.id.btn_select_action).setOnClickListener(new ActionListener(FIRST_INDEX));
        findViewById(R.id.btn_terms).setOnClickListener(new ActivityClickListener(12, this));
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent keyEvent) {
        // Only key-down events are intercepted. Back shows DialogHelper's alert dialog instead of
        // finishing, and any other key goes to super.
        switch (keyEvent.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        DialogHelper.showAlertDialog(this);
                        return true;
                    case KeyEvent.KEYCODE_HOME:
                        AppUtils.openSettings(this);
                        return true;
                }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
