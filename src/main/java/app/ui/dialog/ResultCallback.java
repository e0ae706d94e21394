package app.ui.dialog;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives one result: the answer of a confirm dialog, or of an activity-result launcher
 * (BaseActivity.S / registerForActivityResult hand it the launcher's result).
 */
public interface ResultCallback extends ActivityResultCallback<Object> {

    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
