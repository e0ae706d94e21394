/*
 * onCreate locks landscape, applies the display settings, builds the loading dialog, database and
 * two storage helpers, then wires the submit and list buttons to AddSingleURLClickListener indexes
 * 0 and 1. setFormEnabled locks or unlocks the whole form through the public fields. The Back key
 * shows an alert dialog instead of closing the screen.
 */
package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.listeners.AddSingleURLClickListener;
import app.listeners.ClickDispatcher;
import app.player2.AppUtils2;
import app.ui.dialog.DialogHelper;

import base.BaseActivity;

import dialogs.LoadingDialog;

import com.welmetro.rebuild.R;

/** Form that saves one stream (a URL and a name) and then opens the single-stream list. */
public class AddSingleURLActivity extends BaseActivity {

    public EditText urlInput;
    public EditText nameInput;
    public LoadingDialog progressDialog;
    public DatabaseHelper2 database;
    public StorageHelper settings;
    public StorageHelper storage;

    /** Enables or disables the inputs and buttons while a stream is saved. */
    public static void setFormEnabled(AddSingleURLActivity activity, boolean enabled) {
        activity.urlInput.setEnabled(enabled);
        activity.nameInput.setEnabled(enabled);
        // The buttons are looked up on every call, so this must run after onCreate has set the
        // content view.
        activity.findViewById(R.id.btn_add_submit).setEnabled(enabled);
        activity.findViewById(R.id.btn_list_streams).setEnabled(enabled);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_single_url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        AppUtils2.keepScreenOn(this);
        // The callback is tied to this activity's lifecycle, so the dispatcher drops it when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher(this, 1));

        progressDialog = new LoadingDialog(this);
        database = new DatabaseHelper2(this);
        // settings and storage are two separate helpers built with the same argument 1.
        settings = new StorageHelper(this, 1);
        storage = new StorageHelper(this, 1);

        // setFormEnabled reads urlInput and nameInput, so both must be assigned before it is
        // called.
        urlInput = findViewById(R.id.et_url);
        nameInput = findViewById(R.id.et_name);
        findViewById(R.id.btn_add_submit).setOnClickListener(new AddSingleURLClickListener(this, 0));
        findViewById(R.id.btn_list_streams).setOnClickListener(new AddSingleURLClickListener(this, 1));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a BACK press is consumed here and opens the alert dialog; every other key goes to
        // the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showAlertDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
