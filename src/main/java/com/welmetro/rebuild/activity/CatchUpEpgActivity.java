package com.welmetro.rebuild.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.database.StorageHelper;
import app.listeners.ActivityClickListener;
import app.callbacks.ActivityActionListener;
import app.callbacks.LoadCallback;
import app.content.SeriesSearchTask;
import app.models.DateFilter;
import app.models.StreamEntry;
import app.player2.AppUtils;
import app.player2.AppUtils2;

import base.BaseActivity;

import dialogs.LoadingDialog;

import com.welmetro.rebuild.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Catch-up guide of one live stream (extras "stream_id", "stream_name", "stream_icon"): a row of
 * days (ActivityTask mode 2 builds it from the guide that SeriesSearchTask loads) and the
 * programmes of the chosen day (EpgLoader); a programme with an archive opens its timeshift stream.
 */
public class CatchUpEpgActivity extends BaseActivity {

    public String streamId;
    public StorageHelper userPrefs;
    public StorageHelper prefs;
    public LoadingDialog loadingDialog;
    public View progressView;
    public FrameLayout emptyContainer;
    /** Parses the guide's "yyyy-MM-dd HH:mm:ss" start times. */
    public final SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /** The stream's whole guide. */
    public final ArrayList<StreamEntry> items = new ArrayList<>();
    /** The programmes of the chosen day, as shown. */
    public final ArrayList<StreamEntry> filteredItems = new ArrayList<>();
    /** One entry per day of the guide, as shown in the day row. */
    public final ArrayList<DateFilter> dateFilters = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_catch_up_epg;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        findViewById(R.id.iv_back).setOnClickListener(new ActivityClickListener(3, this));

        streamId = getIntent().getStringExtra("stream_id");
        ((TextView) findViewById(R.id.tv_stream_name)).setText(getIntent().getStringExtra("stream_name"));

        userPrefs = new StorageHelper(this, 1);
        prefs = userPrefs;
        loadingDialog = new LoadingDialog(this);
        progressView = findViewById(R.id.pb_epg);
        emptyContainer = findViewById(R.id.fl_empty);

        // The stream's whole guide; ActivityActionListener kind 2 then lists its days.
        new SeriesSearchTask(this, (LoadCallback) new ActivityActionListener(2, this), AppUtils.buildApiUrl(
                "get_simple_data_table", "stream_id", streamId, userPrefs.getUsername(), userPrefs.getPassword())).execute();
    }

    /** Shows the empty view in place of the day row and the programmes. */
    public final void refreshEmptyState() {
        progressView.setVisibility(View.GONE);
        findViewById(R.id.epg_list).setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        emptyContainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        emptyContainer.addView(inflater.inflate(R.layout.no_data, null));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
