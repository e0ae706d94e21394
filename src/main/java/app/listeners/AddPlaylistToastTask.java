/*
 * Runnable that shows one toast on the add-playlist activity: action 0 shows the sync-success text
 * for a long duration, and any other action shows the generic error text for a short one.
 */
package app.listeners;

import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.AddPlaylistActivity;

public final class AddPlaylistToastTask implements Runnable {
    public final int action;
    public final AddPlaylistActivity activity;

    public AddPlaylistToastTask(AddPlaylistActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        AddPlaylistActivity ap;
        switch (action) {
            case 0 -> {
                ap = activity;
                String[] mimeTypes = AddPlaylistActivity.M3U_MIME_TYPES;
                Toasty.makeText(ap, true, ap.getString(R.string.sync_ok), Toast.LENGTH_LONG);
            }
            default -> {
                ap = activity;
                String[] mimeTypes = AddPlaylistActivity.M3U_MIME_TYPES;
                Toasty.makeText(ap, true, ap.getString(R.string.error_occurred), Toast.LENGTH_SHORT);
            }
        }
    }
}
