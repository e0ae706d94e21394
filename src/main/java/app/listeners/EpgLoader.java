/*
 * Background task shared by four screens, and the constructor used fixes both the action code and
 * the activity type each branch casts to. Action 0 filters a CatchUpEpgActivity's programmes by
 * day. Actions 1 and 2 load a category's EPG channel list for EPGOneActivity or EPGTwoActivity.
 * Action 3, reached through each default branch, loads radio streams for RadioActivity. In every
 * phase the code switches on action: onPreExecute shows a progress indicator, doInBackground fills
 * the collection the results go into and returns "1" on success or "0" after an exception, and
 * onPostExecute decides what to show from that collection rather than from the returned string.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.CatchUpEpgActivity;
import com.welmetro.rebuild.activity.EPGOneActivity;
import com.welmetro.rebuild.activity.EPGTwoActivity;
import com.welmetro.rebuild.activity.RadioActivity;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import adapters.ListItemAdapter;
import adapters.MultiTypeAdapter;
import base.BaseActivity;
import app.callbacks.ActivityActionListener;
import app.models.DateFilter;
import app.state.AppState;
import app.player2.BaseTask;

public final class EpgLoader extends BaseTask {
    /**
     * Set only by the constructors: 0 catch-up date filter, 1 EPGOneActivity, 2 EPGTwoActivity, 3
     * RadioActivity.
     */
    public final int action;
    /**
     * Each constructor pairs its action code with its own activity type, so the casts made in each
     * branch match the object stored here.
     */
    public final BaseActivity activity;
    /**
     * For action 0 this is a DateFilter whose id names the day to keep, and the matches go into
     * the activity's filteredItems. For actions 1 to 3 it is a fresh ArrayList that doInBackground
     * fills and onPostExecute reads.
     */
    public final Serializable data;

    /**
     * Action 0: the filter's id is compared as text with each programme's start day.
     */
    public EpgLoader(CatchUpEpgActivity activity, DateFilter dateFilter) {
        this.action = 0;
        this.activity = activity;
        this.data = dateFilter;
    }

    @Override
    public final void onPreExecute() {
        switch (action) {
            case 0:
                CatchUpEpgActivity epgActivity = (CatchUpEpgActivity) activity;

                epgActivity.progressView.setVisibility(View.VISIBLE);
                epgActivity.emptyContainer.setVisibility(View.GONE);
                // The list stays hidden while filtering and is shown again only if at least one
                // programme matches.
                epgActivity.findViewById(R.id.epg_list).setVisibility(View.GONE);
                // filteredItems belongs to the activity and later backs its adapter. Clearing it
                // first keeps matches from an earlier day out of the new result.
                if (!epgActivity.filteredItems.isEmpty()) {
                    epgActivity.filteredItems.clear();
                }
                break;
            case 1:
                ((EPGOneActivity) activity).progressBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                ((EPGTwoActivity) activity).progressBar.setVisibility(View.VISIBLE);
                break;
            // Action 3 lands here and shows the activity's progress dialog instead of a progress
            // bar.
            default:
                ((RadioActivity) activity).progressDialog.show();
        }
    }

    @Override
    public final String doInBackground() {
        // Each branch sets "1" only after its work completes. Any exception leaves "0".
        String result = "0";
        switch (action) {
            case 0:
                try {
                    CatchUpEpgActivity epgActivity = (CatchUpEpgActivity) activity;
                    // Each start time is parsed with the activity's dateParser and reformatted as
                    // yyyy-MM-dd in the default locale. That lets it be compared as text with
                    // DateFilter.id, which must use the same pattern.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    // Matches are added in the same order as items. The test is exact string
                    // equality, so a filter id formatted differently from yyyy-MM-dd, such as one
                    // without zero-padded month and day, matches nothing.
                    for (int i = 0; i < epgActivity.items.size(); i++) {
                        Date date;
                        try {
                            date = epgActivity.dateParser.parse(epgActivity.items.get(i).startTime);
                        } catch (Exception e) {
                            date = null;
                        }
                        // Unparsable entries are skipped, whether the parser returns null or throws.
                        if (date != null) {
                            String formattedDate = dateFormat.format(date);
                            if (((DateFilter) data).id.equals(formattedDate)) {
                                epgActivity.filteredItems.add(epgActivity.items.get(i));
                            }
                        }
                    }
                    // An exception outside the per-entry parse, for example from the DateFilter
                    // cast, skips this line. The result then stays "0", and matches added before
                    // the failure stay in filteredItems.
                    result = "1";
                } catch (Exception e) {
                }
                break;
            case 1:
                try {
                    ((ArrayList) data).addAll(((EPGOneActivity)activity).mainHelper.getEpgList(((EPGOneActivity)activity).catId));
                    result = "1";
                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    ((ArrayList) data).addAll(((EPGTwoActivity)activity).mainHelper.getEpgList(((EPGTwoActivity)activity).catId));
                    result = "1";
                } catch (Exception e) {
                }
                break;
            default:
                try {
                    ((ArrayList) data).addAll(((RadioActivity) activity).dbHelper.query(
                            "stream_type = ?",
                            new String[]{"radio_streams"}));
                    result = "1";
                } catch (Exception e) {
                }
        }
        return result;
    }

    @Override
    public final void onPostExecute(Object response) {
        switch (action) {
            case 0:
                CatchUpEpgActivity epgActivity = (CatchUpEpgActivity) activity;

                // All view work is skipped once the activity is finishing.
                if (!epgActivity.isFinishing()) {
                    epgActivity.progressView.setVisibility(View.GONE);
                    // With no matches, the empty container gets a freshly inflated no_data layout
                    // with its tv_error view hidden. removeAllViews runs first so that repeated
                    // filters do not stack several copies of that layout.
                    if (epgActivity.filteredItems.isEmpty()) {
                        if (!epgActivity.filteredItems.isEmpty()) {
                            epgActivity.emptyContainer.setVisibility(View.GONE);
                        } else {
                            epgActivity.emptyContainer.setVisibility(View.VISIBLE);
                            epgActivity.emptyContainer.removeAllViews();
                            LayoutInflater inflater = (LayoutInflater) epgActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View emptyView = inflater.inflate(R.layout.no_data, null);
                            emptyView.findViewById(R.id.tv_error).setVisibility(View.GONE);
                            epgActivity.emptyContainer.addView(emptyView);
                        }
                    } else {
                        // With matches, epg_list gets a new layout manager and an InfoAdapter over
                        // filteredItems. The adapter also receives the activity's local-time
                        // setting and an ActivityActionListener with code 2.
                        RecyclerView recyclerView = epgActivity.findViewById(R.id.epg_list);
                        recyclerView.setLayoutManager(new LinearLayoutManager(epgActivity));
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(new adapters.InfoAdapter(
                                Boolean.valueOf(epgActivity.prefs.isLocalTime()), epgActivity.filteredItems, new ActivityActionListener(2, epgActivity)));
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 1:
                if (!((EPGOneActivity)activity).isFinishing()) {
                    ((EPGOneActivity)activity).progressBar.setVisibility(View.GONE);
                    ArrayList channels = (ArrayList) data;
                    // An empty result swaps layout_all for layout_no_data and returns before any
                    // adapter is created.
                    if (channels.isEmpty()) {
                        ((EPGOneActivity)activity).findViewById(R.id.layout_all).setVisibility(View.GONE);
                        ((EPGOneActivity)activity).findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
                        return;
                    }
                    ((EPGOneActivity)activity).channels.addAll(channels);
                    ((EPGOneActivity)activity).adapter = new ListItemAdapter(
                            ((EPGOneActivity)activity),
                            ((EPGOneActivity)activity).channels,
                            new ActivityActionListener(6, ((EPGOneActivity)activity)),
                            0);
                    ((EPGOneActivity)activity).epgLeftItem.setAdapter(((EPGOneActivity)activity).adapter);
                    ((EPGOneActivity)activity).adapter.selectedPosition = ((EPGOneActivity)activity).index;
                    ((EPGOneActivity)activity).adapter.notifyDataSetChanged();
                    ((EPGOneActivity)activity).loadLogo();
                }
                break;
            case 2:
                if (!((EPGTwoActivity)activity).isFinishing()) {
                    ((EPGTwoActivity)activity).progressBar.setVisibility(View.GONE);
                    ArrayList channels = (ArrayList) data;
                    if (channels.isEmpty()) {
                        ((EPGTwoActivity)activity).findViewById(R.id.layout_all).setVisibility(View.GONE);
                        ((EPGTwoActivity)activity).findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
                        return;
                    }
                    ((EPGTwoActivity)activity).channels.addAll(channels);
                    ((EPGTwoActivity)activity).adapter = new ListItemAdapter(
                            ((EPGTwoActivity)activity),
                            ((EPGTwoActivity)activity).channels,
                            new ActivityActionListener(7, ((EPGTwoActivity)activity)),
                            0);

                    ((EPGTwoActivity)activity).epgLeftItem.setAdapter(((EPGTwoActivity)activity).adapter);
                    ((EPGTwoActivity)activity).selectLive(((EPGTwoActivity)activity).index);
                    ((EPGTwoActivity)activity).adapter.selectedPosition = ((EPGTwoActivity)activity).index;
                    ((EPGTwoActivity)activity).adapter.notifyDataSetChanged();
                    ((EPGTwoActivity)activity).findViewById(R.id.play_btn).setOnClickListener(
                            new EpgClickListener(((EPGTwoActivity)activity), 1));
                }
                break;
            default:
                if (!((RadioActivity) activity).isFinishing()) {
                    ((RadioActivity) activity).progressDialog.dismiss();
                    ArrayList channels = (ArrayList) data;
                    // showEmptyState is called whether or not streams were found. On success the
                    // streams are copied into the activity's list and appended to
                    // AppState.allStreams, and pageNumber is reset to 0. This all happens before
                    // refreshList and the MultiTypeAdapter (listener code 16) are set up.
                    if (channels.isEmpty()) {
                        ((RadioActivity) activity).showEmptyState();
                    } else {
                        ((RadioActivity) activity).streams.addAll(channels);
                        AppState.pageNumber = 0;
                        AppState.allStreams.addAll(((RadioActivity) activity).streams);
                        ((RadioActivity) activity).refreshList();
                        MultiTypeAdapter adapter = new MultiTypeAdapter(
                                ((RadioActivity) activity), ((RadioActivity) activity).streams, new ActivityActionListener(16, ((RadioActivity) activity)));
                        ((RadioActivity) activity).streamList.setAdapter(adapter);
                        ((RadioActivity) activity).showEmptyState();
                    }
                }
        }
    }

    /**
     * Actions 1 to 3 each start from a new empty list, so one task's results never mix with
     * another's.
     */
    public EpgLoader(EPGOneActivity activity) {
        this.action = 1;
        this.activity = activity;
        this.data = new ArrayList<>();
    }

    public EpgLoader(EPGTwoActivity activity) {
        this.action = 2;
        this.activity = activity;
        this.data = new ArrayList<>();
    }

    public EpgLoader(RadioActivity activity) {
        this.action = 3;
        this.activity = activity;
        this.data = new ArrayList<>();
    }
}
