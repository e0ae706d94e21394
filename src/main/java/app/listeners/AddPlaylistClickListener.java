/*
 * Handles every click on the add-playlist screen with one listener class, where the action code
 * picks the behavior. Codes 0 and 1 switch the activity between file and URL source, 2 validates
 * the form and submits, and 3 leaves for the users list. Any other code runs a storage permission
 * check and then opens an audio file picker. Every branch works on fields of the
 * AddPlaylistActivity passed in, so its views and launchers must be set up before a click arrives.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import androidx.core.content.ContextCompat;
import app.player2.AppUtils;
import app.player2.AppUtils2;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.AddPlaylistActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

public final class AddPlaylistClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed at construction, so each button gets its own
     * instance.
     */
    public final int action;
    public final AddPlaylistActivity activity;

    public AddPlaylistClickListener(AddPlaylistActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddPlaylistActivity ap;
        switch (action) {
            case 0 -> {
                ap = activity;
                String[] mimeTypes = AddPlaylistActivity.M3U_MIME_TYPES;
                ap.setSourceMode(true);
            }
            case 1 -> {
                ap = activity;
                String[] mimeTypes = AddPlaylistActivity.M3U_MIME_TYPES;
                ap.setSourceMode(false);
            }
            case 2 -> {
                ap = activity;
                int messageId;
                ap.nameInput.setError(null);
                // The name field is checked first and blocks submission in either mode.
                if (TextUtils.isEmpty(ap.nameInput.getText().toString())) {
                    ap.nameInput.setError(AppUtils.errorText(ap.getString(R.string.error_field_required)));
                    ap.nameInput.requestFocus();
                } else if (Boolean.TRUE.equals(ap.fileMode)) {
                    // In file mode a chosen URI is the only requirement; without one the generic
                    // error toast is shown.
                    if (ap.selectedFileUri != null) {
                        ap.submitPlaylist();
                        return;
                    }
                    messageId = R.string.error_occurred;
                    Toasty.makeText(ap, Boolean.TRUE, ap.getString(messageId), Toast.LENGTH_SHORT);
                } else {
                    ap.urlInput.setError(null);
                    // An empty URL marks the field and returns before any toast or network check.
                    if (TextUtils.isEmpty(ap.urlInput.getText().toString())) {
                        ap.urlInput.setError(AppUtils.errorText(ap.getString(R.string.error_field_required)));
                        ap.urlInput.requestFocus();
                        return;
                    } else if (AppUtils2.hasValidatedNetwork(ap)) {
                        ap.submitPlaylist();
                        return;
                    } else {
                        messageId = R.string.network_connection_in_active;
                    }
                    Toasty.makeText(ap, Boolean.TRUE, ap.getString(messageId), Toast.LENGTH_SHORT);
                }
            }
            case 3 -> {
                ap = activity;
                String[] mimeTypes = AddPlaylistActivity.M3U_MIME_TYPES;
                Intent intent = new Intent(ap, UsersListActivity.class);
                intent.setFlags(67108864);
                intent.putExtra("from", "");
                ap.startActivity(intent);
                ap.finish();
            }
            default -> {
                ap = activity;
                String[] mimeTypes = AddPlaylistActivity.M3U_MIME_TYPES;
                int sdkInt = android.os.Build.VERSION.SDK_INT;
                // Chooses the permission by SDK level: 33 and up checks READ_MEDIA_AUDIO, 29 to 32
                // READ_EXTERNAL_STORAGE, and below 29 WRITE_EXTERNAL_STORAGE, so SDK 30 checks
                // READ_EXTERNAL_STORAGE.
                String permission = sdkInt >= 33
                        ? Manifest.permission.READ_MEDIA_AUDIO
                        : (sdkInt >= 29 ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE);

                Boolean hasPermission = ContextCompat.checkSelfPermission(ap, permission) == PackageManager.PERMISSION_GRANTED;
                // Without the permission this click only launches the request with the permission
                // string and does not open the picker.
                if (!hasPermission) {
                    ap.filePickerLauncher.launch(permission);
                }
                if (hasPermission) {
                    ap.pickButton.setBackgroundResource(R.drawable.l_bg_btn_six);
                    ap.statusView.setText("");
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("audio/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, AddPlaylistActivity.M3U_MIME_TYPES);
                    ap.urlPickerLauncher.launch(intent);
                }
            }
        }
    }
}
