/*
 * Sets up the sign-in-by-code screen: a landscape window, a back-press callback with
 * ClickDispatcher code 11, a background from the app theme, a code input field and
 * SignInCodeClickListener codes 0 to 4 on its buttons. It also creates a TaggedHolder and a
 * StorageHelper and keeps them in public fields next to the input and the loading dialog. The
 * single stream, music and playlist buttons get listeners but are hidden. On TV devices the code
 * field takes focus, and the logo and form are animated in.
 */
package com.welmetro.rebuild.activity;

import app.media.TaggedHolder;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.SignInCodeClickListener;

import base.BaseActivity;

import dialogs.LoadingDialog;

import app.player2.AppUtils;

import app.player2.AppUtils2;

import app.database.StorageHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welmetro.rebuild.R;

/**
 *
 * Use for Sign In Code activity
 *
 */
public class SignInCodeActivity extends BaseActivity {

    /**
     * Assigned 0 in the static block, so it is not a compile-time constant.
     */
    public static final int LAUNCH_FLAG_VALUE;
    public StorageHelper settings;
    /**
     * A TaggedHolder bound to this activity, created in onCreate.
     */
    public TaggedHolder codeClient;
    public EditText codeInput;
    public LoadingDialog dialogHelper;

    static {
        LAUNCH_FLAG_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_code;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        AppUtils2.keepScreenOn(this);

        // The back-press callback is tied to this activity's lifecycle and uses dispatcher code
        // 11.
        getOnBackPressedDispatcher().addCallback(SignInCodeActivity.this, new ClickDispatcher(this, 11));

        findViewById(R.id.background).setBackgroundResource(AppUtils.getBackgroundRes(this));

        dialogHelper = new LoadingDialog(SignInCodeActivity.this);
        codeClient = new TaggedHolder(this);
        settings = new StorageHelper(this,1);

        codeInput = findViewById(R.id.edt_code);

        findViewById(R.id.btn_login).setOnClickListener(new SignInCodeClickListener( this,0));
        findViewById(R.id.btn_single_stream).setOnClickListener(new SignInCodeClickListener( this,1));
        findViewById(R.id.btn_device).setOnClickListener(new SignInCodeClickListener( this,2));
        findViewById(R.id.btn_music).setOnClickListener(new SignInCodeClickListener( this,3));

        // Unlike the other buttons, this one uses an ActionClickListener with code 3 and no
        // reference to the activity.
        findViewById(R.id.btn_update_sub).setOnClickListener(new ActionClickListener(3));

        findViewById(R.id.btn_playlist).setOnClickListener(new SignInCodeClickListener( this,4));
        // These three buttons keep the listeners set above but start hidden.
        findViewById(R.id.btn_single_stream).setVisibility(View.GONE);
        findViewById(R.id.btn_music).setVisibility(View.GONE);
        findViewById(R.id.btn_playlist).setVisibility(View.GONE);

        // On TV devices focus starts in the code field, so input can begin without moving focus
        // first.
        if (AppUtils.isTvDevice(SignInCodeActivity.this)){
            codeInput.requestFocus();
        }

        AppUtils2.startFloatAnimation(findViewById(R.id.iv_logo));
        AppUtils2.animateViewsIn(0L, findViewById(R.id.cl_root_sign_in), findViewById(R.id.sv_sign_in));
        // Focus highlights are attached only to the login and device buttons.
        AppUtils2.attachFocusHighlights(
                findViewById(R.id.btn_login),
                findViewById(R.id.btn_device)
        );
    }
}
