/*
 * Turns a view click into one of three actions chosen by kind: closing the shared touch dialog,
 * marking an option row as selected, or carrying out what a settings tile stands for. Every public
 * constructor goes through the private one, so kind alone steers onClick. A settings tile is
 * matched to its action by comparing its title with the app's localized strings. Most titles start
 * a screen, while refreshing streams and checking for an update run background tasks whose
 * listeners, the two nested classes, report back on the activity.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.actions.ActivityLaunchTask;
import app.callbacks.ActivityActionListener;
import app.callbacks.LoadStartListener;
import app.content.SeriesSearchTask;
import app.data.LoadListener;
import app.database.StorageHelper;
import app.listeners.DataLoadTask;
import app.models.SettingEntry;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.state.AppState;
import app.ui.dialog.DialogHelper;
import dialogs.LoadingDialog;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.CategoriesActivity;
import com.welmetro.rebuild.activity.DialogActivity;
import com.welmetro.rebuild.activity.OpenVPNActivity;
import com.welmetro.rebuild.activity.ProfileActivity;
import com.welmetro.rebuild.activity.SettingAutomationActivity;
import com.welmetro.rebuild.activity.SettingClearDataActivity;
import com.welmetro.rebuild.activity.SettingFormatActivity;
import com.welmetro.rebuild.activity.SettingGeneralActivity;
import com.welmetro.rebuild.activity.SettingMultiScreenActivity;
import com.welmetro.rebuild.activity.WebActivity;

/**
 * Clicks by constructor: (index) closes the touch dialog (0 cancel, 1 close); (MultiTypeAdapter,
 * position, 5) selects an option row; (MixedListAdapter, entry, position) opens the settings
 * tile's screen, told apart by its title.
 */
public final class ClickCallback implements View.OnClickListener {
    public final Object adapter;
    public final Object item;
    public final int position;
    public final int kind;

    /**
     * The index becomes kind, with no adapter, item or position; onClick reads only kind for it.
     */
    public ClickCallback(int index) {
        this(null, null, -1, index);
    }

    /**
     * onClick handles only kind 5 for this adapter; the position is the row to mark.
     */
    public ClickCallback(MultiTypeAdapter adapter, int position, int kind) {
        this(adapter, null, position, kind);
    }

    /**
     * The fixed kind 2 reaches the default branch of onClick, which needs both the adapter and the
     * entry given here.
     */
    public ClickCallback(MixedListAdapter adapter, SettingEntry item, int position) {
        this(adapter, item, position, 2);
    }

    private ClickCallback(Object adapter, Object item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0, 1 and 5 takes the settings path, which casts the adapter and item
        // set by the third constructor.
        switch (kind) {
            case 0:
            case 1:
                DialogHelper.dismissDialog();
                break;
            case 5: {
                MultiTypeAdapter options = (MultiTypeAdapter) adapter;
                // Storing the index and then redrawing every row lets the previous selection lose
                // its highlight in the same pass.
                options.selectedIndex = position;
                options.notifyDataSetChanged();
                break;
            }
            default:
                // The tile adapter's listener is an ActivityLaunchTask whose target is the
                // Activity; it supplies both the strings to compare and the context to launch
                // from.
                openSetting((Activity) ((ActivityLaunchTask) ((MixedListAdapter) adapter).listener).target,
                        ((SettingEntry) item).title);
        }
    }

    /**
     * Tests the title against each localized name in turn and acts on the first match. Plain
     * screens are put in screen and started once at the end, while entries that need extras or
     * other work act at once and leave screen null.
     */
    private static void openSetting(Activity activity, String title) {
        Class<?> screen = null;
        if (title.equals(activity.getString(R.string.general))) {
            screen = SettingGeneralActivity.class;
        } else if (title.equals(activity.getString(R.string.multiscreen))) {
            screen = SettingMultiScreenActivity.class;
        } else if (title.equals(activity.getString(R.string.automation))) {
            screen = SettingAutomationActivity.class;
        } else if (title.equals(activity.getString(R.string.format))) {
            screen = SettingFormatActivity.class;
        } else if (title.equals(activity.getString(R.string.stream_info)) || title.equals(activity.getString(R.string.user_info))) {
            screen = ProfileActivity.class;
        } else if (title.equals(activity.getString(R.string.clear_cache))) {
            screen = SettingClearDataActivity.class;
        } else if (title.equals(activity.getString(R.string.manage_category))) {
            screen = CategoriesActivity.class;
        } else if (title.equals(activity.getString(R.string.vpn))) {
            Intent intent = new Intent(activity, OpenVPNActivity.class);
            // The "from" extra marks the launch as coming from the settings.
            intent.putExtra("from", "settings");
            activity.startActivity(intent);
        } else if (title.equals(activity.getString(R.string.lang_settings))) {
            // Opens the system language settings, not a screen of the app.
            activity.startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS));
        } else if (title.equals(activity.getString(R.string.privacy))) {
            Intent intent = new Intent(activity, WebActivity.class);
            // The privacy page address goes through AppUtils.serverUrl before WebActivity loads
            // it, with the tile title as the page title.
            intent.putExtra("web_url", AppUtils.serverUrl("https://panel.example/data.php?privacy"));
            intent.putExtra("page_title", title);
            activity.startActivity(intent);
        } else if (title.equals(activity.getString(R.string.logout))) {
            new ActivityActionListener(15, activity).onLogout();
        } else if (title.equals(activity.getString(R.string.manage_parental))) {
            DialogHelper.showPinDialog(activity);
        } else if (title.equals(activity.getString(R.string.refresh_stream))) {
            // The refresh chain starts at section 0 with a new loading dialog only when the
            // network is validated; otherwise a message is shown and nothing loads.
            if (AppUtils2.hasValidatedNetwork(activity)) {
                new DataLoadTask(activity, new StreamRefresh(activity, new LoadingDialog(activity), 0), 0).execute();
            } else {
                Toasty.makeText(activity, true, activity.getString(R.string.conne_msg1), 0);
            }
        } else if (title.equals(activity.getString(R.string.check_update))) {
            new SeriesSearchTask(activity, new UpdateCheck(activity)).execute();
        }
        // A title that matches no entry leaves screen null, so the click does nothing.
        if (screen != null) {
            activity.startActivity(new Intent(activity, screen));
        }
    }

    /**
     * Refresh streams: loads live TV (section 0), films (1) and series (2) one after another from
     * the provider, as the home screen's "Refresh all" does, and stores each section's date; at the
     * end the home screens redraw their dates and counts when they come back.
     */
    private static final class StreamRefresh implements LoadStartListener {
        /**
         * Indexed by section: 0 date_tv, 1 date_movies, 2 date_series.
         */
        private static final String[] DATES = {"date_tv", "date_movies", "date_series"};
        private final Activity activity;
        private final LoadingDialog loader;
        private final int section;

        StreamRefresh(Activity activity, LoadingDialog loader, int section) {
            this.activity = activity;
            this.loader = loader;
            this.section = section;
        }

        @Override
        public void onStart() {
            // All three sections share one loader, so only the first start shows it; later
            // sections find it already showing.
            if (!loader.isShowing()) loader.show();
        }

        @Override
        public void onResult(String status, String message) {
            // Once the activity is finishing, nothing is stored and no further section starts.
            if (activity.isFinishing()) return;
            StorageHelper settings = new StorageHelper(activity, 1);
            // Status "1" records the section's time; any other status clears it and shows the
            // provider's message for "3" or a generic error otherwise.
            if (status.equals("1")) {
                settings.saveTimestamp(DATES[section]);
            } else {
                settings.clearSetting(DATES[section]);
                Toast.makeText(activity, status.equals("3") ? message : activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
            // A failed section does not stop the chain: a failure at section 0 still loads
            // sections 1 and 2, each passed the same loader.
            if (section < 2) {
                new DataLoadTask(activity, new StreamRefresh(activity, loader, section + 1), section + 1).execute();
                return;
            }
            // Only after section 2 is the loader closed and the success message shown, even when
            // an earlier section failed.
            loader.dismiss();
            AppState.dateRefreshPending = true;
            AppState.dateRefresh = true;
            Toast.makeText(activity, activity.getString(R.string.sync_ok), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Check for update: asks the panel as the start does, and offers the update as the launcher
     * does when the panel's version is newer than the app's; otherwise says the app is up to date.
     */
    private static final class UpdateCheck implements LoadListener {
        private final Activity activity;

        UpdateCheck(Activity activity) {
            this.activity = activity;
        }

        /** The ask is short: the settings screen shows no loader for it. */
        @Override
        public void showLoading() {
        }

        @Override
        public void onLoadResult(String response) {
            if (activity.isFinishing()) return;
            // Any response other than "1" counts as a failed ask.
            if (!response.equals("1")) {
                Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            } else if (Boolean.TRUE.equals(AppState.upgradeAvailable) && AppState.versionCode > 7) {
                // The launcher's test (LauncherActivity.openNextScreen): the app's own version is 7.
                Intent intent = new Intent(activity, DialogActivity.class);
                intent.putExtra("from", "upgrade");
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, activity.getString(R.string.app_up_to_date), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
