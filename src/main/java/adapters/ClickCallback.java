package adapters;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.actions.ActivityLaunchTask;
import app.callbacks.ActivityActionListener;
import app.models.SettingEntry;
import app.player2.AppUtils;
import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.CategoriesActivity;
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

    public ClickCallback(int index) {
        this(null, null, -1, index);
    }

    public ClickCallback(MultiTypeAdapter adapter, int position, int kind) {
        this(adapter, null, position, kind);
    }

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
        switch (kind) {
            case 0:
            case 1:
                DialogHelper.dismissDialog();
                break;
            case 5: {
                MultiTypeAdapter options = (MultiTypeAdapter) adapter;
                options.selectedIndex = position;
                options.notifyDataSetChanged();
                break;
            }
            default:
                openSetting((Activity) ((ActivityLaunchTask) ((MixedListAdapter) adapter).listener).target,
                        ((SettingEntry) item).title);
        }
    }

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
            intent.putExtra("from", "settings");
            activity.startActivity(intent);
        } else if (title.equals(activity.getString(R.string.lang_settings))) {
            activity.startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS));
        } else if (title.equals(activity.getString(R.string.privacy))) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("web_url", AppUtils.serverUrl("https://panel.example/data.php?privacy"));
            intent.putExtra("page_title", title);
            activity.startActivity(intent);
        } else if (title.equals(activity.getString(R.string.logout))) {
            new ActivityActionListener(15, activity).onLogout();
        }
        if (screen != null) {
            activity.startActivity(new Intent(activity, screen));
        }
    }
}
