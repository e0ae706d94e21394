/*
 * Handles clicks on SingleStreamActivity according to kind: 0, 1 and 2 open settings,
 * notifications and downloads on top of the current screen. Any other kind resets the saved login
 * type and moves to SelectPlayerActivity.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import adapters.Crypto;

import com.welmetro.rebuild.activity.DownloadActivity;
import com.welmetro.rebuild.activity.NotificationsActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;
import com.welmetro.rebuild.activity.SettingActivity;
import com.welmetro.rebuild.activity.SingleStreamActivity;

public final class SingleStreamClickListener implements View.OnClickListener {
    /**
     * Set at construction; every value other than 0, 1 and 2 takes the login reset path.
     */
    public final int kind;
    public final SingleStreamActivity activity;

    public SingleStreamClickListener(SingleStreamActivity singleStreamActivity, int i) {
        this.kind = i;
        this.activity = singleStreamActivity;
    }

    @Override
    public final void onClick(View view) {
        SingleStreamActivity singleStreamActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int trigger = SingleStreamActivity.clinitTrigger;
                singleStreamActivity.getClass();
                // Started with a plain intent, so SingleStreamActivity stays underneath on the
                // back stack.
                singleStreamActivity.startActivity(new Intent(singleStreamActivity, SettingActivity.class));
                return;
            }
            case 1: {
                int trigger = SingleStreamActivity.clinitTrigger;
                singleStreamActivity.getClass();
                singleStreamActivity.startActivity(new Intent(singleStreamActivity, NotificationsActivity.class));
                return;
            }
            case 2: {
                int trigger = SingleStreamActivity.clinitTrigger;
                singleStreamActivity.getClass();
                singleStreamActivity.startActivity(new Intent(singleStreamActivity, DownloadActivity.class));
                return;
            }
            default: {
                int trigger = SingleStreamActivity.clinitTrigger;
                singleStreamActivity.getClass();
                new Crypto(singleStreamActivity);
                // Writes login_type "none" into the app settings preferences. apply updates the
                // in-memory preferences at once and writes to disk in the background.
                SharedPreferences.Editor edit = singleStreamActivity.getSharedPreferences("com.mix5tv.app_app_settings", 0).edit();
                edit.putString("login_type", "none");
                edit.apply();
                Intent intent = new Intent(singleStreamActivity, SelectPlayerActivity.class);
                // setFlags replaces any flags already on the intent with this constant; the "from"
                // extra is an empty string.
                intent.setFlags(67108864);
                intent.putExtra("from", "");
                singleStreamActivity.startActivity(intent);
                // Finishing after the start removes this screen from the back stack.
                singleStreamActivity.finish();
                return;
            }
        }
    }
}
