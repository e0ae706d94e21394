package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.player2.AppUtils;

import com.welmetro.rebuild.activity.DeviceSelectActivity;
import com.welmetro.rebuild.activity.LauncherActivity;

/**
 * The two cards of the device chooser: 0 the phone layout, 1 the TV (Fire TV) layout. The
 * choice is stored as "device_mode", which AppUtils.isTvDevice reads, and the app starts over
 * with it.
 */
public final class DeviceClickListener implements View.OnClickListener {
    public final DeviceSelectActivity activity;
    public final int mode;

    public DeviceClickListener(DeviceSelectActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        activity.getSharedPreferences(AppUtils.SETTINGS, Context.MODE_PRIVATE).edit()
                .putInt("device_mode", mode).apply();
        Intent intent = new Intent(activity, LauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
