/*
 * Shows a landscape "about" screen: author, email, website, contact and description are read from
 * stored preferences and shown once in onCreate, next to a fixed version label. The background
 * comes from AppUtils, and the on-screen back button is hidden on TV devices. onKeyDown closes the
 * screen on the back key and passes the home key to AppUtils.handleHomeKey.
 */
package com.welmetro.rebuild.activity;

import base.BaseActivity;

import app.database.StorageHelper;

import app.listeners.ActivityClickListener;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welmetro.rebuild.R;

public class AboutUsActivity extends BaseActivity {

    public StorageHelper settings;
    public TextView emailView;
    public TextView descriptionView;
    public TextView websiteView;
    public TextView contactView;
    public TextView authorView;
    public TextView versionView;
    public static final int ZERO = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);


        findViewById(R.id.parentView).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // On TV this button is hidden right after, so there the remote's back key, handled in
        // onKeyDown, is what closes the screen.
        findViewById(R.id.backBtn).setOnClickListener(new ActivityClickListener(ZERO, this));
        if (AppUtils.isTv(this)) {
            findViewById(R.id.backBtn).setVisibility(View.GONE);
        }

        settings = new StorageHelper(this, 1);
        authorView = findViewById(R.id.authorTextView);
        emailView = findViewById(R.id.emailTextView);
        websiteView = findViewById(R.id.websiteTextView);
        contactView = findViewById(R.id.contactTextView);
        descriptionView = findViewById(R.id.descriptionTextView);
        versionView = findViewById(R.id.AppVersionCode);

        // Each field is read twice with an empty default: a value that is blank after trimming
        // shows as "", otherwise the untrimmed value is shown, so "   " becomes "" while " Ann "
        // keeps its spaces.
        authorView.setText(!settings.prefs.getString("app_author", "").trim().isEmpty()?settings.prefs.getString("app_author", ""):"");
        emailView.setText(!settings.prefs.getString("app_email", "").trim().isEmpty()?settings.prefs.getString("app_email", ""):"");
        websiteView.setText(!settings.prefs.getString("app_website", "").trim().isEmpty()?settings.prefs.getString("app_website", ""):"");
        contactView.setText(!settings.prefs.getString("app_contact", "").trim().isEmpty()?settings.prefs.getString("app_contact", ""):"");
        descriptionView.setText(!settings.prefs.getString("app_description", "").trim().isEmpty()?settings.prefs.getString("app_description", ""):"");
        versionView.setText("1.0.6");
    }



    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only key-down events are acted on; key-up and repeat actions fall through to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.handleHomeKey(this);
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

}
