/*
 * Handles two buttons on LocalStorageActivity by mode. Mode 0 opens the system picker for videos
 * in external storage, but only when storage permission is held. Any other mode resets the saved
 * login type to "none", opens SelectPlayerActivity and closes this screen.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import com.welmetro.rebuild.activity.LocalStorageActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;

import adapters.Crypto;

public final class LocalStorageClickListener implements View.OnClickListener {

    public final int mode;
    public final LocalStorageActivity activity;

    public LocalStorageClickListener(LocalStorageActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LocalStorageActivity localStorageActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Boolean.TRUE.equals treats a null result the same as false, so without confirmed
                // permission the click does nothing.
                if (Boolean.TRUE.equals(localStorageActivity.hasStoragePermission())) {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    localStorageActivity.pickerLauncher.launch(intent);
                    return;
                }
                return;
            default:
                new Crypto(localStorageActivity);
                SharedPreferences.Editor edit = localStorageActivity.getSharedPreferences("com.mix5tv.app_app_settings", 0).edit();
                edit.putString("login_type", "none");
                // apply queues the write asynchronously, so navigation below does not wait for the
                // preference to reach disk.
                edit.apply();
                Intent intent = new Intent(localStorageActivity, SelectPlayerActivity.class).setFlags(67108864).putExtra("from", "");
                localStorageActivity.startActivity(intent);
                localStorageActivity.finish();
                return;
        }
    }
}
