/*
 * Lets the user choose between a mobile layout and the card_firetv_layout layout, in landscape.
 * AppUtils.useSecondaryLayout decides which label is shown as the current choice and which card
 * gets focus. Card clicks go to DeviceClickListener instances numbered 0 and 1, the close button
 * goes to ActionClickListener, and system back goes to a ClickDispatcher callback. The views then
 * animate in one after another.
 */
package com.welmetro.rebuild.activity;

import listeners.DeviceClickListener;
import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;

import base.BaseActivity;

import app.player2.AppUtils2;
import app.player2.AppUtils;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;

import com.welmetro.rebuild.R;

public class DeviceSelectActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_device_select;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.setupWindow(this);
        AppUtils2.setupSystemBars(this);
        AppUtils2.setupScreen(this);

        OnBackPressedDispatcher backHandler = getOnBackPressedDispatcher();
        // Registering with this activity as lifecycle owner ties the back callback to the
        // activity's lifecycle.
        backHandler.addCallback(this, new ClickDispatcher(this, 3));

        View mobilePhoneSelection = findViewById(R.id.card_mobile_layout);
        View firetvMediaSelection = findViewById(R.id.card_firetv_layout);

        // The same flag later sends initial focus to the card not currently in use. When the
        // secondary layout is active, focus goes to the mobile card, and otherwise to the other
        // card.
        boolean useFireTv = AppUtils.useSecondaryLayout(this);
        View selectedLabel = findViewById(useFireTv ? R.id.tv_fire_tv_label : R.id.tv_mobile_label);
        selectedLabel.setVisibility(View.VISIBLE);

        mobilePhoneSelection.setOnClickListener(new DeviceClickListener(this, 0));
        firetvMediaSelection.setOnClickListener(new DeviceClickListener(this, 1));
        findViewById(R.id.btn_close).setOnClickListener(new ActionClickListener(0));

        AppUtils2.applyFocusEffect(mobilePhoneSelection, firetvMediaSelection);

        // The start delays of 0, 180, 280 and 450 bring in the logo, the two cards and the info
        // text in that order.
        AppUtils2.fadeInViews(0, findViewById(R.id.iv_logo), findViewById(R.id.tv_logo));
        AppUtils2.slideInView(mobilePhoneSelection, 180);
        AppUtils2.slideInView(firetvMediaSelection, 280);
        AppUtils2.fadeInViews(450, findViewById(R.id.tv_info));

        (useFireTv ? mobilePhoneSelection : firetvMediaSelection).requestFocus();
    }
}
