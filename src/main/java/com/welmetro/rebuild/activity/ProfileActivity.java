/*
 * Shows the account profile once, in onCreate, from values read through a StorageHelper and its
 * `prefs`. Username, connections, expiry, owner name, message and status are written to text
 * views, and then an avatar initial, a days-left badge and a connections progress bar are derived
 * from those same values. Entry animations start at the end; nothing is refreshed after creation.
 */
package com.welmetro.rebuild.activity;

import base.BaseActivity;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.database.StorageHelper;

import app.listeners.ActivityClickListener;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welmetro.rebuild.R;

public class ProfileActivity extends BaseActivity {
    public static final int STATE_IDLE = 0;

    public TextView usernameText;

    public TextView connectionsText;
    public TextView expiryText;
    public TextView ownerText;

    public TextView messageText;
    public TextView activeBadge;
    public TextView inactiveBadge;
    /**
     * Created in onCreate, and several of its `prefs` keys are read directly rather than through
     * getters.
     */
    public StorageHelper accountClient;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        // Must exist before any of the reads below.
        accountClient = new StorageHelper(this, 1);

        findViewById(R.id.background).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.btnBack).setOnClickListener(new ActivityClickListener(11, this));

        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.btnBack).setVisibility(View.GONE);
        }

        usernameText = (TextView) findViewById(R.id.txtUsername);
        connectionsText = (TextView) findViewById(R.id.txtConnections);
        expiryText = (TextView) findViewById(R.id.txtExpiry);
        ownerText = (TextView) findViewById(R.id.txtServerUrl);
        messageText = (TextView) findViewById(R.id.txtMessage);
        activeBadge = (TextView) findViewById(R.id.txtActiveBadge);
        inactiveBadge = (TextView) findViewById(R.id.txtInactiveBadge);

        usernameText.setText(accountClient.getUsername());
        // Produces a string such as "2 / 5"; if both keys are missing it becomes " / ".
        String connections = accountClient.prefs.getString("active_cons", "") + " / " + accountClient.prefs.getString("max_connections", "");
        connectionsText.setText(connections);
        // The localized call further down overwrites this text, so that call decides what is
        // shown.
        String expiry = AppUtils.formatDate(accountClient.getExpDate());
        expiryText.setText(expiry);
        ownerText.setText(accountClient.getAnyName());
        messageText.setText(accountClient.prefs.getString("message", ""));

        // The exact, case-sensitive value "Active" shows the active badge. Any other value, empty
        // included, shows the inactive badge with that raw text.
        if (accountClient.prefs.getString("status", "").equals("Active")) {
            activeBadge.setVisibility(View.VISIBLE);
            inactiveBadge.setVisibility(View.GONE);
        } else {
            activeBadge.setVisibility(View.GONE);
            inactiveBadge.setVisibility(View.VISIBLE);
            inactiveBadge.setText(accountClient.prefs.getString("status", ""));
        }

        // Avatar initial (first letter of display name, fall back to username)
        String displayName = accountClient.getAnyName();
        // A null or blank display name falls back to the username.
        if (displayName == null || displayName.trim().isEmpty()) {
            displayName = accountClient.getUsername();
        }
        // offsetByCodePoints finds where the first code point ends, so a surrogate pair stays
        // whole. For example, "  alice " gives "A", and a blank name with a blank username gives
        // "?".
        String initial = displayName != null && !displayName.trim().isEmpty()
                ? displayName.trim().substring(0, displayName.trim().offsetByCodePoints(0, 1)).toUpperCase()
                : "?";
        ((android.widget.TextView) findViewById(R.id.txtAvatarInitial)).setText(initial);

        // Replace the expiry text with the formatted date
        expiryText.setText(AppUtils.formatLocalizedDate(this, accountClient.getExpDate()));

        // Days-remaining badge
        TextView daysLeftBadge = (TextView) findViewById(R.id.txtDaysLeftBadge);
        // Text comes from computeDaysLeftText and covers missing, expired and unparseable expiry
        // values.
        daysLeftBadge.setText(computeDaysLeftText());

        // Connections progress bar: active_cons / max_connections
        ProgressBar connectionsProgress = (ProgressBar) findViewById(R.id.progressConnections);
        try {
            // With 3 active and 4 max, this gives 300/4 = 75. With 6 and 4 it gives 150, capped at
            // 100, and a max of 0 gives 0. An empty or non-numeric value hides the bar.
            int activeCons = Integer.parseInt(accountClient.prefs.getString("active_cons", "").trim());
            int maxCons = Integer.parseInt(accountClient.prefs.getString("max_connections", "").trim());
            connectionsProgress.setProgress(maxCons > 0 ? Math.min(100, (activeCons * 100) / maxCons) : 0);
        } catch (NumberFormatException ignored) {
            connectionsProgress.setVisibility(View.GONE);
        }

        // Hide the message row when there is no message
        String message = accountClient.prefs.getString("message", "");
        // Only the message row is hidden; the text set earlier stays on it.
        if (message == null || message.trim().isEmpty()) {
            messageText.setVisibility(View.GONE);
        }

        // Entry animations
        AppUtils2.animateFadeInZoom(findViewById(R.id.subscriptionCard), 0L);
        // Four info containers animate in with a 120 ms value, after the card's zero-delay
        // fade-zoom.
        AppUtils2.animateViewsIn(120L,
                findViewById(R.id.langInfoContainer),
                findViewById(R.id.expInfoContainer),
                findViewById(R.id.ownerServerContainer),
                findViewById(R.id.tvMessageContainer)
        );
    }

    /**
     * Builds the remaining-days label from the expiry value, read as epoch seconds.
     */
    private String computeDaysLeftText() {
        String expDateStr = accountClient.getExpDate();

        // The literal text "null" counts as no expiry, the same as null or empty.
        if (expDateStr == null || expDateStr.isEmpty() || expDateStr.equals("null")) {
            return getString(R.string.remaining_expire_null);
        }

        try {
            long expSeconds = Long.parseLong(expDateStr);
            // Seconds are turned into milliseconds before the current time is subtracted.
            long remainingMs = (expSeconds * 1000L) - System.currentTimeMillis();

            // An expiry at or before the current moment counts as expired.
            if (remainingMs <= 0) {
                return getString(R.string.remaining_expire_0);
            }

            // Partial days round up: 36 hours left gives 1.5, which becomes 2. The count is passed
            // both to pick the plural form and as the format argument.
            int daysLeft = (int) Math.ceil(remainingMs / (1000d * 60 * 60 * 24));
            return getResources().getQuantityString(R.plurals.X_days_left, daysLeft, daysLeft);
        } catch (NumberFormatException e) {
            // Non-numeric expiry value
            return getString(R.string.remaining_expire_invalid);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

            case KeyEvent.KEYCODE_HOME:
                AppUtils.goHome(ProfileActivity.this);
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
