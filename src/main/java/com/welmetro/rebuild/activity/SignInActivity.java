/*
 * Runs the sign-in screen. onCreate sets up the window, registers a back-press callback, binds the
 * input fields and gives the visible buttons SignInClickListener codes. attemptSignIn checks the
 * network first. With a connection, it takes the account name at selectedIndex from accountList,
 * copies it into hostInput, builds RequestParams from the password and confirm fields, and runs a
 * RemoteFetchTask that reports to CallbackDispatcher code 24. showLoading switches between the
 * form and the progress view. The Back key opens an alert dialog instead of closing the screen.
 */
package com.welmetro.rebuild.activity;

import app.media.CallbackDispatcher;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.SignInClickListener;
import app.listeners.ClickDispatcher2;

import base.BaseActivity;

import app.state.AppState;

import app.ui.dialog.DialogHelper;

import app.content.RemoteFetchTask;

import app.player2.AppUtils;

import app.player2.AppUtils2;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;

import dialogs.LoadingDialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import java.util.ArrayList;

import app.network.RequestParams;

/**
 *
 * Use for Sign In Activity
 *
 */
public class SignInActivity extends BaseActivity {

    /**
     * Assigned 0 in the static block, so it is not a compile-time constant.
     */
    public static final int LAUNCH_FLAG_VALUE;
    /**
     * rememberMe picks the eye icon in onCreate. showPassword starts true and is cleared when the
     * screen is opened with from set to "stream".
     */
    public Boolean rememberMe = false, showPassword = true;
    public LoadingDialog dialogHelper;
    public StorageHelper settings;
    public EditText emailInput, passwordInput, confirmInput, hostInput;
    public LinearLayout progressContainer;
    public DatabaseHelper2 apiClient;
    /**
     * A raw list that attemptSignIn casts to String, so it must hold String elements and
     * selectedIndex must be a valid index into it.
     */
    public final ArrayList accountList = new ArrayList<>();
    public int selectedIndex = 0;

    static {
        LAUNCH_FLAG_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        AppUtils2.keepScreenOn(this);

        // The dispatcher callback uses code 10. KEYCODE_BACK is also intercepted in onKeyDown
        // below.
        getOnBackPressedDispatcher().addCallback(SignInActivity.this, new ClickDispatcher(this, 10));

        findViewById(R.id.background).setBackgroundResource(AppUtils.getBackgroundRes(this));

        String from = getIntent().getStringExtra("from");
        // The null check comes first, so a missing extra keeps the default. Only the exact value
        // "stream" clears showPassword.
        if (from != null && from.equals("stream")){
            showPassword = false;
        }

        dialogHelper = new LoadingDialog(SignInActivity.this);
        settings = new StorageHelper(this,1);
        apiClient = new DatabaseHelper2(this);

        progressContainer = findViewById(R.id.ll_progressbar);

        emailInput = findViewById(R.id.edt_email);
        // Field names differ from the view ids: passwordInput is bound to edt_username and
        // hostInput to edt_nick_name.
        passwordInput = findViewById(R.id.edt_username);
        confirmInput = findViewById(R.id.edt_confirm);
        hostInput = findViewById(R.id.edt_nick_name);
        ImageView toggleVisibilityButton = findViewById(R.id.btn_show);
        // rememberMe is false at this point, so the closed-eye icon is shown first.
        toggleVisibilityButton.setImageResource(Boolean.TRUE.equals(rememberMe) ? R.drawable.ic_nm_eye : R.drawable.ic_nm_eye_close);
        // ClickDispatcher2 code 6 receives the eye button itself, so it can change the button's
        // icon.
        toggleVisibilityButton.setOnClickListener(new ClickDispatcher2( this, 6, toggleVisibilityButton));

        findViewById(R.id.btn_login).setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.btn_single_stream).setOnClickListener(new SignInClickListener(this, 1));
        findViewById(R.id.btn_playlist).setOnClickListener(new SignInClickListener(this, 2));

        // These buttons are hidden right after getting listeners, and btn_music gets its code 3
        // listener while already hidden.
        findViewById(R.id.btn_single_stream).setVisibility(View.GONE);
        findViewById(R.id.btn_music).setVisibility(View.GONE);
        findViewById(R.id.btn_playlist).setVisibility(View.GONE);
        findViewById(R.id.btn_music).setOnClickListener(new SignInClickListener(this, 3));

        View signupButton = findViewById(R.id.btn_signup);
        Boolean signupFlag = AppState.appFlag;
        signupButton.setVisibility(View.VISIBLE);
        signupButton.setOnClickListener(new SignInClickListener(this, 4));
        findViewById(R.id.btn_update_sub).setOnClickListener(new ActionClickListener(2));

        RecyclerView accountView = findViewById(R.id.rv_profile);
        accountView.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);

        // On TV devices the first input takes focus so the remote can start typing at once.
        if (AppUtils.isTvDevice(SignInActivity.this)){
            passwordInput.requestFocus();
        }

        AppUtils2.startFloatAnimation(findViewById(R.id.iv_logo));
        // The root and the form scroll view are animated in with no delay.
        AppUtils2.animateViewsIn(0L, findViewById(R.id.cl_root_sign_in), findViewById(R.id.sv_sign_in));
        AppUtils2.attachFocusHighlights(
                findViewById(R.id.btn_login),
                findViewById(R.id.btn_signup)
        );
    }
    
    public final void attemptSignIn() {
        if (!AppUtils2.hasValidatedNetwork(this)) {
            // Without a validated network, showLoading(true) shows the form and hides the spinner
            // before the toast appears, so the user can try again.
            showLoading(true);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_network_unavailable), 0);
        } else {
            CallbackDispatcher loginCallback = new CallbackDispatcher(24, this);
            String username = (String) accountList.get(selectedIndex);
            // The chosen account name is copied into hostInput before the request is built.
            hostInput.setText(username);
            String password = passwordInput.getText().toString();
            String retypePassword = confirmInput.getText().toString();
            // The request parameters come from the passwordInput and confirmInput texts. The
            // account name goes to RemoteFetchTask separately.
            RequestParams params = AppUtils.createRequestParams(password, retypePassword);
            new RemoteFetchTask(loginCallback, username, params).execute();
        }
    }

    /**
     * true shows the form, hides pb_sign_in and, on TV, moves focus to the login button. false
     * hides the form and shows the spinner.
     */
    public final void showLoading(boolean show) {
        if (show) {
            findViewById(R.id.ll_sign_in_form).setVisibility(View.VISIBLE);
            findViewById(R.id.pb_sign_in).setVisibility(View.GONE);
            if (AppUtils.isTvDevice(SignInActivity.this)) {
                findViewById(R.id.btn_login).requestFocus();
            }
        } else {
            findViewById(R.id.ll_sign_in_form).setVisibility(View.GONE);
            findViewById(R.id.pb_sign_in).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is consumed and shows an alert dialog, so the screen is not finished here.
                DialogHelper.showAlertDialog(SignInActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
