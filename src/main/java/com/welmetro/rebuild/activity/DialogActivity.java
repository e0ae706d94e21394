/*
 * Shows one of four message dialogs picked by the required "from" intent extra: upgrade,
 * developer, vpn or maintenance. Any other value skips the dialogs and routes by the stored login
 * type. Each dialog case builds a title-less Dialog from dialog_message and stores it in the
 * static DialogHelper.dialog. It fills the icon, title, message and label, hands the buttons to
 * listener objects holding this activity, and shows the dialog with a transparent background, the
 * DialogAnimation style and a full-width window. What happens after a button press is left to
 * those listeners. checkLoginAndNavigate hands off to SingleStreamLauncher after a two-second
 * delay, or opens the main screen directly.
 */
package com.welmetro.rebuild.activity;

import app.media.PrefsHelper;

import app.callbacks.ActivityActionListener;

import app.listeners.SingleStreamLauncher;

import adapters.Crypto;

import base.BaseActivity;

import dialog.DialogActionListener;
import dialog.DialogButtonListener;
import app.listeners.DialogClickListener;
import dialog.DialogKeyListener;
import app.ui.dialog.DialogHelper;

import app.player2.AppUtils2;
import app.player2.AppUtils;

import app.state.AppState;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmetro.rebuild.R;

import java.util.Objects;

public class DialogActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils2.setupWindow(this);
        AppUtils2.setupSystemBars(this);
        AppUtils2.setupScreen(this);

        // The whole-screen background uses the same placeholder drawable that AppUtils supplies to
        // the other screens.
        findViewById(R.id.theme_bg).setBackgroundResource(AppUtils.getPlaceholderRes(this));

        String from = getIntent().getStringExtra("from");
        // A launch without the "from" extra throws NullPointerException here, before any dialog or
        // navigation happens.
        Objects.requireNonNull(from);
        switch (from) {
            case "upgrade": {
                // One listener object serves both the close icon and the cancel text. The two are
                // told apart by the 0 and 1 passed to DialogButtonListener.
                ActivityActionListener upgradeAction = new ActivityActionListener(4, this);
                // No dialog is built once the activity is finishing, because showing a dialog over
                // a finishing activity's window can fail.
                if (isFinishing()) {
                    break;
                }
                if (DialogHelper.dialog != null) {
                    DialogHelper.dialog = null;
                }
                Dialog dialog = new Dialog(this);
                // DialogHelper.dialog always ends up pointing at the dialog built last.
                DialogHelper.dialog = dialog;
                // Window features must be requested before content is set, so this call has to
                // stay ahead of setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message);
                ((ImageView) dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_dialog_alert);
                ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.update_available);
                TextView messageView = dialog.findViewById(R.id.tv_dialog_message);
                String upgradeMessage = AppState.upgradeMessage;
                // A null, empty or whitespace-only server message falls back to the built-in
                // update_message text.
                if (upgradeMessage != null && !upgradeMessage.trim().isEmpty()) {
                    messageView.setText(upgradeMessage);
                } else {
                    messageView.setText(R.string.update_message);
                }
                TextView labelView = dialog.findViewById(R.id.tv_dialog_label);
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(R.string.update_available);
                dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogButtonListener(upgradeAction, 0));
                TextView cancelView = dialog.findViewById(R.id.tv_dialog_cancel);
                cancelView.setText(R.string.cancel);
                cancelView.setOnClickListener(new DialogButtonListener(upgradeAction, 1));
                TextView okView = dialog.findViewById(R.id.tv_dialog_ok);
                okView.setText(R.string.update_now);
                // Boolean.TRUE.equals treats a null AppState.forceUpgrade as false, so the dialog
                // then stays dismissible.
                boolean forceUpgrade = Boolean.TRUE.equals(AppState.forceUpgrade);
                // The update button's listener receives the same force flag, so it can act
                // differently for forced and optional upgrades.
                okView.setOnClickListener(new DialogActionListener(this, forceUpgrade));
                if (forceUpgrade) {
                    // A forced upgrade cannot be dismissed
                    cancelView.setVisibility(View.GONE);
                    dialog.findViewById(R.id.iv_dialog_close).setVisibility(View.GONE);
                    // Being non-cancelable blocks back-key and outside-touch dismissal, and key
                    // presses are passed to DialogKeyListener instead.
                    dialog.setCancelable(false);
                    dialog.setOnKeyListener(new DialogKeyListener(0, this));
                }
                PrefsHelper.setDialogBackground(dialog, android.R.color.transparent);
                // The animation style is set before show() so it already applies to the dialog's
                // entrance.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    // Width and height are set after show(): full screen width, and height wrapped
                    // to the content.
                    AppUtils2.setupDialogWindow(window);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            case "developer": {
                if (isFinishing()) {
                    break;
                }
                if (DialogHelper.dialog != null) {
                    DialogHelper.dialog = null;
                }
                Dialog dialog = new Dialog(this);
                DialogHelper.dialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message);
                ((ImageView) dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_dialog_alert);
                ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.developer_options);
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(R.string.developer_options_message);
                TextView labelView = dialog.findViewById(R.id.tv_dialog_label);
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(R.string.developer_options);
                // The developer dialog keeps a single action: cancel is relabelled as a settings
                // button, and the OK button and its divider are removed. Close and settings clicks
                // go to DialogClickListener with 6 and 7.
                dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 6));
                TextView cancelView = dialog.findViewById(R.id.tv_dialog_cancel);
                cancelView.setText(R.string.developer_options_settings);
                cancelView.setOnClickListener(new DialogClickListener(this, 7));
                dialog.findViewById(R.id.tv_dialog_ok).setVisibility(View.GONE);
                dialog.findViewById(R.id.view_dialog_divider).setVisibility(View.GONE);
                PrefsHelper.setDialogBackground(dialog, android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    AppUtils2.setupDialogWindow(window);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            case "vpn": {
                if (isFinishing()) {
                    break;
                }
                if (DialogHelper.dialog != null) {
                    DialogHelper.dialog = null;
                }
                Dialog dialog = new Dialog(this);
                DialogHelper.dialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message);
                ((ImageView) dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_dialog_alert);
                ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.vpn_detected);
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(R.string.vpn_message);
                TextView labelView = dialog.findViewById(R.id.tv_dialog_label);
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(R.string.vpn_detected);
                // The VPN dialog offers only close and cancel, handled by DialogClickListener with
                // 1 and 2, and the OK button and divider are hidden.
                dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 1));
                TextView cancelView = dialog.findViewById(R.id.tv_dialog_cancel);
                cancelView.setText(R.string.cancel);
                cancelView.setOnClickListener(new DialogClickListener(this, 2));
                dialog.findViewById(R.id.tv_dialog_ok).setVisibility(View.GONE);
                dialog.findViewById(R.id.view_dialog_divider).setVisibility(View.GONE);
                PrefsHelper.setDialogBackground(dialog, android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    AppUtils2.setupDialogWindow(window);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            case "maintenance": {
                if (isFinishing()) {
                    break;
                }
                if (DialogHelper.dialog != null) {
                    DialogHelper.dialog = null;
                }
                Dialog dialog = new Dialog(this);
                DialogHelper.dialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_message);
                ((ImageView) dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_dialog_alert);
                ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.maintenance);
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(R.string.maintenance_message);
                TextView labelView = dialog.findViewById(R.id.tv_dialog_label);
                labelView.setVisibility(View.VISIBLE);
                // Unlike the other dialogs, the label here uses its own maintenance_label string
                // rather than the title text.
                labelView.setText(R.string.maintenance_label);
                // Close and cancel go to DialogClickListener with 4 and 5. As in the VPN case,
                // only these two actions remain.
                dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 4));
                TextView cancelView = dialog.findViewById(R.id.tv_dialog_cancel);
                cancelView.setText(R.string.cancel);
                cancelView.setOnClickListener(new DialogClickListener(this, 5));
                dialog.findViewById(R.id.tv_dialog_ok).setVisibility(View.GONE);
                dialog.findViewById(R.id.view_dialog_divider).setVisibility(View.GONE);
                PrefsHelper.setDialogBackground(dialog, android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    AppUtils2.setupDialogWindow(window);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            default:
                // Any "from" value other than the four dialog names, including an empty string,
                // skips the dialogs and routes by the saved login type.
                checkLoginAndNavigate();
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing SelectPlayerActivity in the
     * task. The empty "from" marks a plain entry, and this activity finishes right after the
     * launch.
     */
    public static void openPlayerSelection(DialogActivity dialogActivity) {
        Intent intent = new Intent(dialogActivity, SelectPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        dialogActivity.startActivity(intent);
        dialogActivity.finish();
    }

    /**
     * Routes by the stored login_type, which defaults to "none". "single_stream" posts
     * SingleStreamLauncher with 0. "one_ui" and "stream" post it with 1 when first_open or
     * autologin reads true, and otherwise open the main screen at once. Every other type,
     * including "none", posts it with 1. For example, "stream" with both flags false opens the
     * main screen without delay.
     */
    public final void checkLoginAndNavigate() {
        Crypto crypto = new Crypto(this);
        SharedPreferences sharedPref = getSharedPreferences("com.mix5tv.app_app_settings", 0);
        sharedPref.edit();

        if (sharedPref.getString("login_type", "none").equals("single_stream")) {
            // The main-looper Handler runs the launcher on the UI thread 2000 ms later. It is not
            // cancelled if the activity finishes first.
            new Handler(Looper.getMainLooper()).postDelayed(new SingleStreamLauncher(this, 0), 2000L);
        } else if (sharedPref.getString("login_type", "none").equals("one_ui") || sharedPref.getString("login_type", "none").equals("stream")) {
            if (PrefsHelper.readBoolean(sharedPref, "first_open", true, true)) {
                new Handler(Looper.getMainLooper()).postDelayed(new SingleStreamLauncher(this, 1), 2000L);
            } else if (PrefsHelper.readBoolean(sharedPref, "autologin", false, false)) {
                new Handler(Looper.getMainLooper()).postDelayed(new SingleStreamLauncher(this, 1), 2000L);
            } else {
                AppUtils.openMainScreen(this);
            }
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new SingleStreamLauncher(this, 1), 2000L);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen whether or not a dialog was built, and other keys get default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
