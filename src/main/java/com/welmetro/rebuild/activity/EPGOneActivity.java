/*
 * Shows a landscape programme guide for one category, with a channel list on the left and a
 * sectioned listings view on the right. onCreate sets up both lists and starts EpgLoader. loadLogo
 * appends a section for the channel at index and, when online, requests that channel's guide data
 * with the stored credentials. populateEpg appends a listings section built from a list of
 * episodes. Both methods add to the shared sections list, and the listings adapter is built from
 * that list.
 */
package com.welmetro.rebuild.activity;

import app.media.CallbackDispatcher;
import app.media.FadeItemAnimator;

import app.listeners.ActivityClickListener;
import app.listeners.EpgLoader;

import adapters.ListItemAdapter;
import adapters.SectionAdapter;

import base.BaseActivity;

import app.callbacks.LoadCallback;

import app.models.ChannelItem;
import app.models.EpisodeItem;
import app.models.SectionItem;

import app.player2.AppUtils;
import app.player2.AppUtils2;

import app.database.StorageHelper;

import app.content.SeriesSearchTask;

import com.welmetro.rebuild.R;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class EPGOneActivity extends BaseActivity {

    public static final int defaultFlag = 0;
    public RecyclerView epgLeftItem, epgList;
    public ProgressBar progressBar;
    public StorageHelper mainHelper;
    public StorageHelper primaryHelper;
    /**
     * The "0" default is overwritten in onCreate by the intent's cat_id extra, which is null when
     * the extra is absent.
     */
    public String catId = "0";
    public ArrayList channels;
    public ListItemAdapter adapter;

    public final ArrayList sections = new ArrayList<>();

    /**
     * Position in channels of the channel that loadLogo uses for both its section and its guide
     * request.
     */
    public int index = 0;
    /**
     * Stays null until the first populateEpg call builds the adapter; later calls only notify it.
     */
    public SectionAdapter epgAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_epg_one;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.applyScreenshotSetting(this);
        AppUtils2.hideStatusBar(this);

        findViewById(R.id.root_view).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back).setOnClickListener(new ActivityClickListener(7, this));

        // On television devices the back arrow is hidden, and the remote's back key is handled in
        // onKeyDown instead.
        if (AppUtils.isTelevision(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        catId = getIntent().getStringExtra("cat_id");
        mainHelper = new StorageHelper(this, 0);
        primaryHelper = new StorageHelper(this, 1);
        channels = new ArrayList();

        progressBar = findViewById(R.id.progress_bar);
        epgLeftItem = findViewById(R.id.rv_channel);
        epgLeftItem.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        epgLeftItem.setNestedScrollingEnabled(false);
        epgList = findViewById(R.id.rv_epg);
        epgList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        epgList.setItemAnimator(new FadeItemAnimator());

        new EpgLoader(this).start();

        LinearLayout epgLayout = (LinearLayout) findViewById(R.id.ll_epg);
    }

    public void loadLogo() {
        SectionItem sec = new SectionItem("logo");
        ArrayList entries = new ArrayList();
        // Requires a non-empty channel list with index in range, or get() throws.
        entries.add((ChannelItem)
                channels.get(index)
        );
        sec.entries = entries;
        sections.add(sec);
        int idx = index;
        // Without a validated network no request is made and only a toast is shown, so no listings
        // request follows the logo section just added.
        if (AppUtils2.hasValidatedNetwork(this)) {
            // The request is keyed by the stream id of the same channel that was just added, and
            // the credentials come from primaryHelper.
            new SeriesSearchTask((Context) this, (LoadCallback) new CallbackDispatcher(17, this),
                    AppUtils.buildApiUrl("get_simple_data_table", "stream_id",
                    ((ChannelItem) channels.get(idx)).streamId, primaryHelper.getUsername(), primaryHelper.getPassword())).start();
        } else {
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.network_error), 0);
        }
    }

    // Appends the listings section (or a placeholder entry when empty) and updates the EPG list.
    public static void populateEpg(EPGOneActivity self, ArrayList episodes) {
        SectionItem s = new SectionItem("listings");
        // Null and empty results are treated alike: one placeholder entry holding the
        // Base64-encoded no-listings text is used, so the section is never empty.
        if (episodes == null || episodes.isEmpty()) {
            episodes = new ArrayList();
            String txt = self.getString(R.string.epg_no_listings);
            episodes.add(new EpisodeItem(new String(Base64.encode(txt.getBytes(), Base64.DEFAULT)), "", ""));
        }
        s.items = episodes;
        self.sections.add(s);
        if (self.epgAdapter == null) {
            // The 12/24-hour setting is read only here, when the adapter is first built.
            Boolean is24Hr = self.primaryHelper.isTimeFormat();
            self.epgAdapter = new SectionAdapter(self, is24Hr, self.sections);
            self.epgList.setAdapter(self.epgAdapter);
        } else {
            // The picked channel's logo and listings replace the sections that were shown.
            self.epgAdapter.notifyDataSetChanged();
        }
        // Shows the newest section, at index size-1. For example, after a logo section and a
        // listings section the size is 2, so position 1 comes into view.
        self.epgList.scrollToPosition(self.sections.size() - 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN, so back and home act on key press. Key releases and
        // all other keys go to the default handling.
        if (event.getAction() == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
