/*
 * Builds a landscape grid of setting tiles, four per row, whose entries depend on the login type
 * stored in StorageHelper, the "is_vpn" preference and whether the device is a TV. Each tile is a
 * SettingEntry of a label and an icon, and the same list is handed to both MixedListAdapter and
 * ActivityLaunchTask, so the click handler sees tiles in the order they are shown. onResume
 * recreates the activity when AppState.recreatePending is set, clearing that flag first and
 * marking recreateDone.
 */
package com.welmetro.rebuild.activity;

import adapters.MixedListAdapter;

import base.BaseActivity;

import app.models.SettingEntry;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.database.StorageHelper;

import app.listeners.ActivityClickListener;

import app.actions.ActivityLaunchTask;

import app.state.AppState;

import com.welmetro.rebuild.R;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    
    /**
     * Boxed Boolean, so checks go through Boolean.TRUE.equals rather than unboxing.
     */
    public Boolean isTvDevice;
    public RecyclerView settingsList;
    public StorageHelper preferences;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        findViewById(R.id.base).setBackgroundResource(AppUtils.getBackgroundResource(this));

        isTvDevice = AppUtils.isTvDevice(this);
        findViewById(R.id.close).setOnClickListener(new ActivityClickListener(13, this));

        if (Boolean.TRUE.equals(isTvDevice)) {
            findViewById(R.id.close).setVisibility(View.GONE);
        }

        preferences = new StorageHelper(this, 1);
        settingsList = findViewById(R.id.recycler_view);
        // The constructor already sets four spans; setSpanCount sets the same value again.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanCount(4);
        settingsList.setLayoutManager(gridLayoutManager);

        // Order matters: tile positions are shared with ActivityLaunchTask through this list, so
        // any conditional entry shifts every later tile. For example, a "playlist" login on a
        // non-TV device without VPN yields 17 tiles: no stream info, refresh or backup, but user
        // info, installer and check update are included.
        ArrayList items = new ArrayList();
        items.add(new SettingEntry(getResources().getString(R.string.general), R.drawable.general));

        items.add(new SettingEntry(getResources().getString(R.string.multiscreen), R.drawable.multi_screen));
        items.add(new SettingEntry(getResources().getString(R.string.automation), R.drawable.auto));
        items.add(new SettingEntry(getResources().getString(R.string.format), R.drawable.vrt));
        // Stream info appears only for "stream" and "one_ui"; user info adds "playlist" to those
        // two.
        if (preferences.getLoginType().equals("stream") || preferences.getLoginType().equals("one_ui")) {
            items.add(new SettingEntry(getResources().getString(R.string.stream_info), R.drawable.info));
        }
        if (preferences.getLoginType().equals("stream") || preferences.getLoginType().equals("one_ui") || preferences.getLoginType().equals("playlist")) {
            items.add(new SettingEntry(getResources().getString(R.string.user_info), R.drawable.user));
        }
        items.add(new SettingEntry(getResources().getString(R.string.clear_cache), R.drawable.clear_cache));
        if (preferences.getLoginType().equals("stream") || preferences.getLoginType().equals("one_ui")) {
            items.add(new SettingEntry(getResources().getString(R.string.refresh_stream), R.drawable.refresh));
        }
        items.add(new SettingEntry(getResources().getString(R.string.manage_favorites), R.drawable.heart));
        items.add(new SettingEntry(getResources().getString(R.string.manage_parental), R.drawable.lock));
        items.add(new SettingEntry(getResources().getString(R.string.manage_category), R.drawable.manage));
        // Installer appears only on non-TV devices; this calls AppUtils.isTvDevice again rather
        // than reading the isTvDevice field.
        if (!AppUtils.isTvDevice(this)) {
            items.add(new SettingEntry(getResources().getString(R.string.installer), R.drawable.install));
        }
        items.add(new SettingEntry(getResources().getString(R.string.other_apps), R.drawable.other_apps));
        items.add(new SettingEntry(getResources().getString(R.string.lang_settings), R.drawable.language));
        if (preferences.getLoginType().equals("stream") || preferences.getLoginType().equals("one_ui")) {
            items.add(new SettingEntry(getResources().getString(R.string.backup), R.drawable.backup));
        }
        // The VPN tile depends only on the "is_vpn" preference, which defaults to false when
        // unset.
        if (preferences.prefs.getBoolean("is_vpn", false)) {
            items.add(new SettingEntry(getResources().getString(R.string.vpn), R.drawable.vpn));
        }
        items.add(new SettingEntry(getResources().getString(R.string.short_cuts), R.drawable.shortcut));
        // Check update is shown for every login type except "single_stream".
        if (!preferences.getLoginType().equals("single_stream")) {
            items.add(new SettingEntry(getResources().getString(R.string.check_update), R.drawable.check_update));
        }
        items.add(new SettingEntry(getResources().getString(R.string.privacy), R.drawable.privacy));
        items.add(new SettingEntry(getResources().getString(R.string.telegram), R.drawable.send));
        items.add(new SettingEntry(getResources().getString(R.string.logout), R.drawable.log_out));
        settingsList.setAdapter(new MixedListAdapter(this, items, new ActivityLaunchTask(this, 8, items)));
        // On TV the grid takes focus so D-pad navigation starts on the tiles.
        if (Boolean.TRUE.equals(isTvDevice)) {
            settingsList.requestFocus();
        }
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate() so the resumed new instance does not recreate
        // again.
        if (Boolean.TRUE.equals(AppState.recreatePending)) {
            AppState.recreatePending = false;
            AppState.recreateDone = true;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled: back finishes, home goes to AppUtils.handleHomeKey, other
        // keys go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    this.finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    AppUtils.handleHomeKey(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
