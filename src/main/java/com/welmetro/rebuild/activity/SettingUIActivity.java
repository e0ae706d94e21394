/*
 * Builds a landscape settings screen of checkboxes that turn UI elements on or off, a blur value
 * display and four theme page tabs. Each checkbox is seeded from StorageHelper getters or straight
 * from its prefs with a default of true. Which rows are shown depends on the download flag, the
 * stored theme number and the login type. All eight checkboxes go to one
 * SettingsSaveClickListener. applyTheme stores a new mode and page and recreates the activity, and
 * the rerun of onCreate then repaints the tabs from the stored page.
 */
package com.welmetro.rebuild.activity;

import app.listeners.ClickListener;
import app.listeners.SettingsSaveClickListener;

import base.BaseActivity;

import app.state.AppState;

import app.player2.AppUtils;

import app.player2.AppUtils2;

import app.database.StorageHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.nemosofts.theme.ColorUtils;
import androidx.nemosofts.theme.ThemeEngine;

import com.welmetro.rebuild.R;

/**
 *
 * Use for Enable or Disable UI Element Activity
 *
 */
public class SettingUIActivity extends BaseActivity {

    /**
     * Assigned 0 in the static block, so it is not a compile-time constant.
     */
    public static final int LAUNCH_FLAG_VALUE;
    /**
     * Created in onCreate and used both by the tab switch there and by applyTheme, so applyTheme
     * must not run before onCreate.
     */
    public ThemeEngine themeEngine;
    /**
     * The four tab labels, found in onCreate and coloured by the stored theme page.
     */
    public TextView page_tab_one, page_tab_two, page_tab_four, page_tab_three;
    /**
     * The blur radius shown in tv_value, seeded from storage in onCreate.
     */
    public int currentValue = 0;
    public TextView textViewCurrentValue;
    public StorageHelper settings;

    static {
        LAUNCH_FLAG_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        findViewById(R.id.background).setBackgroundResource(AppUtils.getBackgroundRes(this));
        // The result is boxed, and the check below uses Boolean.TRUE.equals, which treats a null
        // value as false.
        Boolean isTvBox = AppUtils.isTvDevice(SettingUIActivity.this);

        themeEngine = new ThemeEngine(SettingUIActivity.this);

        findViewById(R.id.btn_exit_overly).setOnClickListener(new ClickListener( this,0));
        if (Boolean.TRUE.equals(isTvBox)){
            findViewById(R.id.btn_exit_overly).setVisibility(View.GONE);
        }

        settings = new StorageHelper(this,1);

        CheckBox home_shimmer = findViewById(R.id.cb_home_shimmer);
        CheckBox detail_shimmer = findViewById(R.id.cb_detail_shimmer);
        home_shimmer.setChecked(settings.isShimmerHome());
        detail_shimmer.setChecked(settings.isShimmerDetails());

        CheckBox home_card_title = findViewById(R.id.cb_home_card_title);
        // These keys are read directly from prefs with a default of true, so a key that was never
        // written shows as checked.
        home_card_title.setChecked(settings.prefs.getBoolean("ui_card_title", true));
        CheckBox detail_cast = findViewById(R.id.cb_detail_cast);
        detail_cast.setChecked(settings.prefs.getBoolean("ui_cast", true));
        CheckBox detail_download = findViewById(R.id.cb_detail_download);
        detail_download.setChecked(settings.prefs.getBoolean("ui_download", true));
        // When downloads are off, the download box is hidden but is still passed to the save
        // listener.
        if (!settings.isDownload()){
            detail_download.setVisibility(View.GONE);
        }

        // The theme number defaults to 0. It controls the snow box, shown only for 6, and the seek
        // bar row, shown for 1, 4, 5, 6 and 7.
        int theme = settings.prefs.getInt("is_theme", 0);
        // Bound to cb_snow and read from switch_snow_fall, despite the variable name.
        CheckBox home_search = findViewById(R.id.cb_snow);
        home_search.setChecked(settings.prefs.getBoolean("switch_snow_fall", true));
        if (theme == 6){
            home_search.setVisibility(View.VISIBLE);
        } else {
            home_search.setVisibility(View.GONE);
        }

        CheckBox player_subtitle = findViewById(R.id.cb_player_subtitle);
        CheckBox player_vr = findViewById(R.id.cb_player_vr);
        player_subtitle.setChecked(settings.prefs.getBoolean("ui_player_subtitle", true));
        player_vr.setChecked(settings.prefs.getBoolean("ui_player_vr", true));

        textViewCurrentValue = findViewById(R.id.tv_value);
        // The blur radius is shown as plain text, for example 12 becomes "12". The seek bar button
        // gets ClickListener code 1.
        currentValue = settings.getBlurRadius();
        textViewCurrentValue.setText(String.valueOf(currentValue));
        findViewById(R.id.btn_seek_bar).setOnClickListener(new ClickListener( this,1));

        // All eight boxes are passed in a fixed order, including ones hidden further down.
        findViewById(R.id.btn_save).setOnClickListener(new SettingsSaveClickListener(this, home_card_title, detail_download, detail_cast, home_shimmer, detail_shimmer, player_subtitle, player_vr, home_search));

        // The "playlist" login hides the detail shimmer, cast and download rows and the seek bar
        // button. "single_stream" hides the same rows plus the home card title. Any other value
        // leaves them as set above.
        if (settings.getLoginType().equals("playlist")){
            detail_shimmer.setVisibility(View.GONE);
            detail_cast.setVisibility(View.GONE);
            detail_download.setVisibility(View.GONE);
            findViewById(R.id.btn_seek_bar).setVisibility(View.GONE);
        } else if (settings.getLoginType().equals("single_stream")){
            detail_shimmer.setVisibility(View.GONE);
            detail_cast.setVisibility(View.GONE);
            detail_download.setVisibility(View.GONE);
            home_card_title.setVisibility(View.GONE);
            findViewById(R.id.btn_seek_bar).setVisibility(View.GONE);
        }
        // The seek bar row is only shown for these themes
        if (theme == 1 || theme == 4 || theme == 5 || theme == 6 || theme == 7){
            findViewById(R.id.ll_seek_bar).setVisibility(View.VISIBLE);
            // Initial focus goes to the seek bar row when it is shown, and otherwise to the home
            // card title box.
            findViewById(R.id.ll_seek_bar).requestFocus();
        } else {
            findViewById(R.id.ll_seek_bar).setVisibility(View.GONE);
            findViewById(R.id.cb_home_card_title).requestFocus();
        }

        page_tab_one = findViewById(R.id.tv_one);
        page_tab_two = findViewById(R.id.tv_two);
        page_tab_four = findViewById(R.id.tv_four);
        page_tab_three = findViewById(R.id.tv_three);

        // The tab codes are not in screen order: tab three sends 4 and tab four sends 5.
        page_tab_one.setOnClickListener(new ClickListener(this,2));
        page_tab_two.setOnClickListener(new ClickListener(this,3));
        page_tab_three.setOnClickListener(new ClickListener(this,4));
        page_tab_four.setOnClickListener(new ClickListener(this,5));

        // Page 0 highlights tab one, 1 highlights tab four, 2 highlights tab two and 3 highlights
        // tab three. The highlighted tab gets the filled background and white text, and the rest
        // get the plain shape and title colour. Any other page returns and leaves the layout's own
        // styling.
        switch (themeEngine.getThemePage()) {
            case 0:
                page_tab_one.setBackgroundResource(R.drawable.shape_settings_tab_bg);
                page_tab_two.setBackgroundResource(R.drawable.shape_settings_tab);
                page_tab_three.setBackgroundResource(R.drawable.shape_settings_tab);
                page_tab_four.setBackgroundResource(R.drawable.shape_settings_tab);
                page_tab_one.setTextColor(ColorUtils.colorWhite(this));
                page_tab_two.setTextColor(ColorUtils.colorTitle(this));
                page_tab_three.setTextColor(ColorUtils.colorTitle(this));
                page_tab_four.setTextColor(ColorUtils.colorTitle(this));
                break;
            case 1:
                page_tab_one.setBackgroundResource(R.drawable.shape_settings_tab);
                page_tab_two.setBackgroundResource(R.drawable.shape_settings_tab);
                page_tab_three.setBackgroundResource(R.drawable.shape_settings_tab);
                page_tab_four.setBackgroundResource(R.drawable.shape_settings_tab_bg);
                page_tab_one.setTextColor(ColorUtils.colorTitle(this));
                page_tab_two.setTextColor(ColorUtils.colorTitle(this));
                page_tab_three.setTextColor(ColorUtils.colorTitle(this));
                page_tab_four.setTextColor(ColorUtils.colorWhite(this));
                break;
            case 2:
                page_tab_one.setBackgroundResource(R.drawable.shape_settings_tab);
                page_tab_two.setBackgroundResource(R.drawable.shape_settings_tab_bg);
                page_tab_three.setBackgroundResource(R.drawable.shape_settings_tab);
                page_tab_four.setBackgroundResource(R.drawable.shape_settings_tab);
                page_tab_one.setTextColor(ColorUtils.colorTitle(this));
                page_tab_two.setTextColor(ColorUtils.colorWhite(this));
                page_tab_three.setTextColor(ColorUtils.colorTitle(this));
                page_tab_four.setTextColor(ColorUtils.colorTitle(this));
                break;
            case 3:
                page_tab_one.setBackgroundResource(R.drawable.shape_settings_tab);
                page_tab_two.setBackgroundResource(R.drawable.shape_settings_tab);
                page_tab_three.setBackgroundResource(R.drawable.shape_settings_tab_bg);
                page_tab_four.setBackgroundResource(R.drawable.shape_settings_tab);
                page_tab_one.setTextColor(ColorUtils.colorTitle(this));
                page_tab_two.setTextColor(ColorUtils.colorTitle(this));
                page_tab_three.setTextColor(ColorUtils.colorWhite(this));
                page_tab_four.setTextColor(ColorUtils.colorTitle(this));
                break;
            default:
                return;
        }
    }

    /**
     * Mode and page are stored and AppState.recreatePending is set before recreate(). The rerun of
     * onCreate then paints the tabs from the stored page.
     */
    public final void applyTheme(Boolean isDarkTheme, int i) {
        themeEngine.setThemeMode(isDarkTheme);
        themeEngine.setThemePage(i);
        // The flag is set before recreate() so it is already in place when the new instance
        // starts. This class only sets it.
        AppState.recreatePending = true;
        SettingUIActivity.this.recreate();
    }
}
