package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.NetworkSpeedClickListener;
import app.player2.AppUtils2;

import base.BaseActivity;

import com.welmetro.rebuild.R;

import java.util.Locale;

/**
 * Network speed test: the start button runs ActionTask kind 11, which downloads the test file;
 * CallbackDispatcher kind 21 and SpeedTextUpdater show the measured speed on the dial.
 */
public class NetworkSpeedActivity extends BaseActivity {

    public static final int SPEED_DELAY = 0;
    public static int clinitTrigger = 0;

    public View startView;
    public View progressView;
    public View speedView;
    public ImageView needleView;
    public TextView speedValueText;
    public TextView speedLabelText;
    public String speedText = "";
    public String lastSpeedText = "";
    public float currentAngle;
    public float previousAngle;

    /** A speed in megabits per second with two decimals, e.g. 10.5 gives "10.50". */
    public static String formatMbps(float mbps) {
        return String.format(Locale.US, "%.2f", mbps);
    }

    /** A speed in bits per second shown in megabits per second, e.g. 10500000 gives "10.50". */
    public static String formatSpeed(double bitsPerSecond) {
        return formatMbps((float) (bitsPerSecond / 1000000.0));
    }

    /** Turns the needle's target to a speed: 0 to 100 Mbps spans half a turn, more stays at the end. */
    public void pointNeedleAt(double bitsPerSecond) {
        previousAngle = currentAngle;
        currentAngle = (float) Math.min(180.0, bitsPerSecond / 1000000.0 * 1.8);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_network_speed;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.hideStatusBar(this);

        startView = findViewById(R.id.button_stop2);
        progressView = findViewById(R.id.pbar_test2);
        speedView = findViewById(R.id.ll_speed);
        needleView = findViewById(R.id.iv_needle);
        speedValueText = findViewById(R.id.tv_speed_value);
        speedLabelText = findViewById(R.id.tv_speed_label);

        findViewById(R.id.iv_back).setOnClickListener(new NetworkSpeedClickListener(this, 0));
        startView.setOnClickListener(new NetworkSpeedClickListener(this, 1));
    }
}
