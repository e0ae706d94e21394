/*
 * onCreate reads the category extras, sets up the channel list and the guide list, then starts
 * EpgLoader with this activity. selectLive records the chosen channel and, on a validated network,
 * runs two SeriesSearchTask requests for it: get_short_epg answered by EpgCallback kind 1 and
 * get_simple_data_table answered by kind 0. setEpgItems switches between the guide list and the
 * no-guide text. channels and storage must be filled before selectLive is called.
 */
package com.welmetro.rebuild.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ListItemAdapter;
import adapters.SectionAdapter;

import app.content.SeriesSearchTask;
import app.database.StorageHelper;
import app.listeners.EpgCallback;
import app.listeners.EpgClickListener;
import app.listeners.EpgLoader;
import app.models.ChannelItem;
import app.player2.AppUtils;
import app.player2.AppUtils2;

import base.BaseActivity;

import com.welmetro.rebuild.R;

import java.util.ArrayList;

/**
 * Second programme-guide theme for one live category (extras "cat_id", "cat_name"): the
 * category's channels on the left (EpgLoader), the chosen channel's current programme and guide
 * on the right, and a play button that opens the channel in the live player.
 */
public class EPGTwoActivity extends BaseActivity {

    public String catId;
    public StorageHelper mainHelper;
    public StorageHelper storage;
    public ProgressBar progressBar;
    public View loadingView;
    public TextView titleView, timeView;
    public RecyclerView epgLeftItem, epgList;
    public ListItemAdapter adapter;
    /**
     * Raw list of ChannelItem objects, cast on selection in selectLive.
     */
    public final ArrayList channels = new ArrayList();
    /** The channel selected at the start. */
    public int index = 0;
    /** The channel whose guide is shown. */
    public int selectedIndex = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_epg_two;
    }

    /** Shows the channel's guide; a null list shows the no-guide text. */
    public static void setEpgItems(EPGTwoActivity activity, ArrayList items) {
        // A null list shows the no-guide text and hides the list; an empty but non-null list still
        // shows the list, with no rows.
        activity.findViewById(R.id.tv_no_epg).setVisibility(items == null ? View.VISIBLE : View.GONE);
        activity.epgList.setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items != null) {
            // A new SectionAdapter is built on every call, passing the user's time-format setting
            // from storage.
            activity.epgList.setAdapter(new SectionAdapter(activity.storage.isTimeFormat(), items));
        }
    }

    /** Selects the channel at position and loads its current programme and guide. */
    public final void selectLive(int position) {
        // Out-of-range positions are ignored and selectedIndex keeps the previous channel; with
        // five channels, position 5 or -1 does nothing.
        if (position < 0 || position >= channels.size()) return;
        selectedIndex = position;
        ChannelItem channel = (ChannelItem) channels.get(position);
        ((TextView) findViewById(R.id.tv_channel_name)).setText(channel.name);
        // Without a validated network the channel name still changes but no guide is requested, so
        // the right pane keeps whatever it showed before.
        if (AppUtils2.hasValidatedNetwork(this)) {
            // Both requests use the chosen channel's streamId with the account's user name and
            // password from storage.
            new SeriesSearchTask(this, new EpgCallback(this, 1), AppUtils.buildApiUrl("get_short_epg", "stream_id",
                    channel.streamId, storage.getUsername(), storage.getPassword())).execute();
            new SeriesSearchTask(this, new EpgCallback(this, 0), AppUtils.buildApiUrl("get_simple_data_table", "stream_id",
                    channel.streamId, storage.getUsername(), storage.getPassword())).execute();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);
        findViewById(R.id.iv_back).setOnClickListener(new EpgClickListener(this, 0));

        catId = getIntent().getStringExtra("cat_id");
        ((TextView) findViewById(R.id.tv_cat_name)).setText(getIntent().getStringExtra("cat_name"));
        // mainHelper is built with 0 and storage with 1; the guide requests and the time format
        // read storage.
        mainHelper = new StorageHelper(this, 0);
        storage = new StorageHelper(this, 1);

        progressBar = findViewById(R.id.progress_bar);
        loadingView = findViewById(R.id.pb_epg);
        titleView = findViewById(R.id.tv_epg_title);
        timeView = findViewById(R.id.tv_epg_time);
        epgLeftItem = findViewById(R.id.rv_channel);
        // Both lists scroll vertically and have their layout managers set here, before any adapter
        // arrives.
        epgLeftItem.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        epgList = findViewById(R.id.rv_epg);
        epgList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // EpgLoader runs last, after the views and helpers it may reach through this activity
        // exist.
        new EpgLoader(this).execute();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly, with no confirmation.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
