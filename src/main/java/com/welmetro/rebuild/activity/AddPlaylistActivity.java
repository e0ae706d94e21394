/*
 * Collects a new playlist from either a picked M3U file or a typed URL, switching between the two
 * with a radio group that drives setSourceMode. fileMode and selectedFileUri hold the chosen
 * source, and submitPlaylist reads them to start a RemoteFetchTask whose result goes through a
 * CallbackDispatcher. onCreate binds the views, wires every button to an AddPlaylistClickListener
 * by index, picks the starting mode (URL on TV, file elsewhere) and registers the two result
 * launchers. Back presses go to a ClickDispatcher callback, and onKeyDown shows a dialog instead
 * of closing.
 */
package com.welmetro.rebuild.activity;

import app.media.CallbackDispatcher;

import app.listeners.AddPlaylistClickListener;
import app.listeners.AddPlaylistToastTask;
import app.listeners.ClickDispatcher;
import app.listeners.PlaylistResultCallback;

import base.BaseActivity;

import app.ui.dialog.DialogHelper;

import app.content.RemoteFetchTask;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.B_2;

import androidx.activity.result.ActivityResultLauncher;

import dialogs.LoadingDialog;

import com.welmetro.rebuild.R;

/**
 * Activity to add a new IPTV playlist.
 * Supports two modes:
 * - File mode (M3U file)
 * - URL mode
 */
public class AddPlaylistActivity extends BaseActivity {

    /** Supported MIME types for M3U playlists */
    public static final String[] M3U_MIME_TYPES = new String[]{
            "audio/mpegurl",
            "audio/x-mpegurl",
            "application/x-mpegurl"
    };

    // UI Components
    public EditText nameInput;
    /**
     * Read and trimmed by submitPlaylist only when fileMode is not TRUE.
     */
    public EditText urlInput;
    /**
     * Cleared by resetSelection.
     */
    public TextView statusView;
    /**
     * Click index 4 on this view; resetSelection restores its background to custom_button.
     */
    public TextView pickButton;

    public LoadingDialog importer;

    // Storage / database helpers
    public StorageHelper settings;
    public StorageHelper fileSettings;
    public DatabaseHelper2 playlistHelper;

    // File picker launcher
    public ActivityResultLauncher filePickerLauncher;

    // Selected M3U file URI
    public String selectedFileUri = "";

    /**
     * Registered in onCreate with contract B_2(3) and result callback index 1.
     */
    public ActivityResultLauncher urlPickerLauncher;
    /**
     * A boxed Boolean compared with Boolean.TRUE.equals, so TRUE means file mode and both FALSE
     * and null mean URL mode; only setSourceMode changes it here.
     */
    public Boolean fileMode = Boolean.TRUE;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_playlist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Force landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        AppUtils2.keepScreenOn(this);

        // Handle back press
        ClickDispatcher backCallback = new ClickDispatcher(this,0);
        // The callback is bound to this activity's lifecycle, so the dispatcher drops it once the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        findViewById(R.id.parentView)
                .setBackgroundResource(AppUtils.getBackgroundResource(this));

        importer = new LoadingDialog(this);
        fileSettings = new StorageHelper(this, 0);
        playlistHelper = new DatabaseHelper2(this);
        settings = new StorageHelper(this, 1);

        // Bind UI elements
        nameInput = findViewById(R.id.urlEditText);
        urlInput = findViewById(R.id.titleEditText);
        pickButton = findViewById(R.id.m3uFileTextView);
        statusView = findViewById(R.id.m3uPathTextView);

        // File source option
        findViewById(R.id.file_radio_button)
                .setOnClickListener(new AddPlaylistClickListener(this,0));

        // URL source option
        findViewById(R.id.url_radio_button)
                .setOnClickListener(new AddPlaylistClickListener(this,1));

        // Save button
        findViewById(R.id.save_and_exit_button)
                .setOnClickListener(new AddPlaylistClickListener(this,2));

        // Retry button
        findViewById(R.id.retry_button)
                .setOnClickListener(new AddPlaylistClickListener(this,3));


        // Pick file button
        pickButton
                .setOnClickListener(new AddPlaylistClickListener(this,4));

        // Source type switch (File / URL)
        RadioGroup sourceGroup = findViewById(R.id.Psource_type_radio_group);

        // RadioGroup.check does not fire the buttons' click listeners, so setSourceMode is called
        // directly to keep fileMode and the visible panel in step with the checked button.
        if (AppUtils.isTv(this)) {
            nameInput.requestFocus();
            sourceGroup.check(R.id.url_radio_button);
            setSourceMode(false);
        } else {
            sourceGroup.check(R.id.file_radio_button);
            setSourceMode(true);
        }

        // Register activity result launchers
        filePickerLauncher = registerForActivityResult(new B_2(2), new PlaylistResultCallback(this, 0));
        // registerForActivityResult must run before the activity reaches STARTED, which is why
        // both launchers are set up here in onCreate.
        urlPickerLauncher = registerForActivityResult(new B_2(3), new PlaylistResultCallback(this, 1));
    }

    /**
     * Resets selection state.
     */
    public final void resetSelection() {
        // Clearing the URI means a later submit in file mode sends "". The toast task is posted to
        // the main looper with no delay, so it runs after the current call returns.
        selectedFileUri = "";
        statusView.setText("");
        pickButton.setBackgroundResource(R.drawable.custom_button);
        new Handler(Looper.getMainLooper()).postDelayed(
                new AddPlaylistToastTask(this, 1),
                0
        );
    }

    /**
     * Shows / hides loading overlay.
     */
    public final void showLoading(boolean show) {
        // The loading and content panels are always swapped together, so only one of them is
        // visible at a time.
        if (show) {
            findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
            findViewById(R.id.contentPanel).setVisibility(View.GONE);
            if (AppUtils.isTv(this)) findViewById(R.id.save_and_exit_button).requestFocus();
        } else {
            findViewById(R.id.loadingPanel).setVisibility(View.GONE);
            findViewById(R.id.contentPanel).setVisibility(View.VISIBLE);
        }
    }

    public final void submitPlaylist() {
        String input = Boolean.TRUE.equals(fileMode)
                ? selectedFileUri
                : urlInput.getText().toString().trim();

        // fileMode is passed along with the input, so the task learns whether the string is a file
        // URI or a URL.
        new RemoteFetchTask(this,fileMode, input,
                new CallbackDispatcher(10, AddPlaylistActivity.this)
        ).start2();
    }

    /**
     * Shows / hides file + URL panels.
     */
    public final void setSourceMode(boolean showFile) {
        // The file and URL layouts get opposite visibilities, so exactly one is shown.
        fileMode = showFile;
        findViewById(R.id.file_layout)
                .setVisibility(showFile ? View.VISIBLE : View.GONE);
        findViewById(R.id.url_layout)
                .setVisibility(showFile ? View.GONE : View.VISIBLE);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down is consumed by returning true after the dialog is shown, so the
        // superclass never finishes the activity from this key.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_BACK) {

            DialogHelper.showAlertDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
