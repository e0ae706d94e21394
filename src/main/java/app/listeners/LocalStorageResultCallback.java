/*
 * Reacts to a storage permission result for LocalStorageActivity. When the result is TRUE, it
 * starts ActivityTask in mode 6 and toasts that permission was granted. Otherwise it toasts a hint
 * to tap to add folders or files.
 */
package app.listeners;

import android.widget.Toast;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.LocalStorageActivity;

import app.ui.dialog.ResultCallback;

public final class LocalStorageResultCallback implements ResultCallback {

    public final LocalStorageActivity activity;

    public LocalStorageResultCallback(LocalStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        LocalStorageActivity localStorageActivity = this.activity;
        String value;
        // A null or FALSE result takes the hint branch.
        if (Boolean.TRUE.equals(bool)) {
            new ActivityTask(localStorageActivity, 6).start2();
            value = localStorageActivity.getString(R.string.text_permission_granted);
        } else {
            value = localStorageActivity.getResources().getString(R.string.text_tap_to_add_folder_or_files);
        }
        Toast.makeText(localStorageActivity, value, Toast.LENGTH_SHORT).show();
    }
}
