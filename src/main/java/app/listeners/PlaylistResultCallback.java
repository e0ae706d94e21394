/*
 * Handles two kinds of result for AddPlaylistActivity, with mode choosing how the Object result is
 * cast. Mode 0 expects a Boolean and toasts success or failure. Other modes expect a file-picker
 * ActivityResult. A picked file whose resolved path contains ".m3u" is stored and shown in the
 * activity's views, and a toast task is posted. A non-matching file or a failure resets the
 * selection.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.player2.AppUtils2;

import com.welmetro.rebuild.activity.AddPlaylistActivity;

import androidx.activity.result.ActivityResult;

import com.welmetro.rebuild.R;

import app.ui.dialog.ResultCallback;

/**
 * Result callback for AddPlaylistActivity.
 * mode:
 * 0 - shows whether the playlist was added
 * other - handles the file picker result for m3u files
 */
public final class PlaylistResultCallback implements ResultCallback {

    public final int mode;
    public final AddPlaylistActivity activity;

    public PlaylistResultCallback(AddPlaylistActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResult(Object result) {
        AddPlaylistActivity a = activity;
        switch (mode) {
            case 0: {
                // Boolean.TRUE.equals treats both null and FALSE as failure, without unboxing a
                // null.
                Boolean success = (Boolean) result;
                Toast.makeText(
                        a,
                        Boolean.TRUE.equals(success) ? a.getString(R.string.playlist_add_success) : a.getResources().getString(R.string.playlist_add_failed),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            }
            default: {
                ActivityResult filePickerResult = (ActivityResult) result;
                // Only result code -1 with non-null data and a URI goes on; a cancelled pick
                // leaves the activity unchanged, without resetting.
                if (filePickerResult != null && filePickerResult.getResultCode() == -1) {
                    Intent data = filePickerResult.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            try {
                                String filePath = AppUtils2.getFilePathFromUri(a, uri);
                                // The match is a substring test, so "/x/list.m3u8" is accepted as
                                // well; a null path resets the selection.
                                if (filePath != null && filePath.contains(".m3u")) {
                                    // The URI string is stored, not the resolved path; the path is
                                    // only shown in statusView.
                                    a.selectedFileUri = String.valueOf(uri);
                                    a.statusView.setText(filePath);
                                    a.pickButton.setBackgroundResource(R.drawable.bg_file_picked);
                                    // A zero delay still queues the toast task on the main looper,
                                    // so it runs after this callback returns.
                                    new Handler(Looper.getMainLooper()).postDelayed(new AddPlaylistToastTask(a, 0), 0L);
                                } else {
                                    a.resetSelection();
                                }
                            } catch (Exception ignored) {
                                // Any exception from path resolution or the view updates ends the
                                // same way as a non-m3u file.
                                a.resetSelection();
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
