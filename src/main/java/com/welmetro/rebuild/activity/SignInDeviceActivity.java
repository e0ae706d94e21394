/*
 * Sets up the sign-in-by-device screen. It reads the platform ANDROID_ID, shows it in
 * tv_device_info, and requests the device user list through a DataLoadTask reporting to
 * CallbackDispatcher code 26. Without a validated network it shows a toast and calls
 * refreshDeviceList straight away. At that point the list is still empty, so the empty view
 * appears. refreshDeviceList shows the RecyclerView when devices has entries and otherwise swaps
 * in a "no data" layout. The playlist button is shown only when the is_vpn pref is true.
 */
package com.welmetro.rebuild.activity;

import app.media.CallbackDispatcher;
import app.media.FadeItemAnimator;
import app.media.TaggedHolder;

import app.listeners.ClickDispatcher;
import app.listeners.SignInDeviceClickListener;
import app.listeners.DataLoadTask;

import base.BaseActivity;

import dialogs.LoadingDialog;

import app.player2.AppUtils;

import app.player2.AppUtils2;

import app.database.StorageHelper;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import java.util.ArrayList;

/**
 *
 * Use for Sign In Device activity
 *
 */
public class SignInDeviceActivity extends BaseActivity {

    /**
     * Assigned 0 in the static block, so it is not a compile-time constant.
     */
    public static final int LAUNCH_FLAG_VALUE;
    public TaggedHolder deviceClient;
    public StorageHelper settings;
    public RecyclerView deviceList;
    /**
     * Created empty in onCreate. refreshDeviceList decides between the list and the empty view
     * from whether it has entries.
     */
    public ArrayList devices;
    public ProgressBar loadingBar;
    public LoadingDialog dialogHelper;
    public FrameLayout emptyContainer;
    /**
     * Starts as "N/A" and is replaced in onCreate by the value read from Settings.Secure.
     */
    public String deviceId = "N/A";

    static {
        LAUNCH_FLAG_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_device;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        AppUtils2.keepScreenOn(this);

        getOnBackPressedDispatcher().addCallback(SignInDeviceActivity.this, new ClickDispatcher(this, 12));

        findViewById(R.id.background).setBackgroundResource(AppUtils.getBackgroundRes(this));

        dialogHelper = new LoadingDialog(SignInDeviceActivity.this);

        String androidId = "N/A";
        // If the lookup throws any exception, it is ignored and androidId keeps "N/A".
        try {
            androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored){}
        deviceId = androidId;
        ((TextView) findViewById(R.id.tv_device_info)).setText(getString(R.string.device_info, deviceId));

        deviceClient = new TaggedHolder(this);
        settings = new StorageHelper(this,1);
        devices = new ArrayList<>();

        emptyContainer = findViewById(R.id.ll_no_connection);
        loadingBar = findViewById(R.id.pb_list);
        deviceList = findViewById(R.id.rv_device);
        // The list is a vertical, non-reversed layout with a fade item animator. Nested scrolling
        // is off so it scrolls with the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SignInDeviceActivity.this, LinearLayoutManager.VERTICAL, false);
        deviceList.setLayoutManager(linearLayoutManager);
        deviceList.setItemAnimator(new FadeItemAnimator());
        deviceList.setNestedScrollingEnabled(false);

        if (!AppUtils2.hasValidatedNetwork(SignInDeviceActivity.this)) {
            Toasty.makeText(SignInDeviceActivity.this, Boolean.TRUE, getString(R.string.err_network_unavailable), 0);
            refreshDeviceList();
        } else {
            CallbackDispatcher callback = new CallbackDispatcher(26,this);
            // The request sends "get_device_user" with three empty strings and the device id as
            // its last argument.
            new DataLoadTask(callback, deviceClient.fetchApiResponse("get_device_user", "", "", "", deviceId)).execute();
        }

        findViewById(R.id.btn_refresh).setOnClickListener(new SignInDeviceClickListener( this, 0));
        findViewById(R.id.btn_playlist).setOnClickListener(new SignInDeviceClickListener( this, 1));
        // The playlist button is hidden unless is_vpn was stored as true, which is also the
        // default when the key is missing.
        findViewById(R.id.btn_playlist).setVisibility(settings.prefs.getBoolean("is_vpn", false) ? View.VISIBLE : View.GONE);
    }

    public final void refreshDeviceList() {
        // A list with entries shows the RecyclerView, hides the progress bar and empty view, and
        // returns early.
        if (!devices.isEmpty()) {
            deviceList.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
            return;
        }
        loadingBar.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        // Old children are removed first, so repeated calls do not stack several empty views.
        emptyContainer.removeAllViews();
        // The layout is inflated without a parent, and its tv_no_data text is hidden before it is
        // added.
        View emptyView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.nemosofts_no_data_found, null);
        emptyView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        emptyContainer.addView(emptyView);
    }
}
