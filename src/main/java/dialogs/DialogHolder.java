package dialogs;

import android.widget.EditText;

import app.player2.AppUtils;
import common.DrmConfig;
import drm.DrmSession;
import drm.DrmSessionManager;

/**
 * Holds a screen's open dialog (dialog) and what it edits (value), and shows field errors in
 * it. Built as new DialogHolder(22) it is the player's DRM helper: the session manager a media
 * item's DRM settings call for.
 */
public final class DialogHolder {

    public final int kind;
    public Object dialog;
    public Object value;

    public DialogHolder(int kind) {
        this.kind = kind;
    }

    public DialogHolder(Object dialog, Object value) {
        this.kind = 0;
        this.dialog = dialog;
        this.value = value;
    }

    /** Marks a field of the dialog with the string resource as its error and focuses it. */
    public void showError(EditText field, int messageRes) {
        field.setError(AppUtils.formatError(field.getContext().getString(messageRes)));
        field.requestFocus();
    }

    /** The DRM manager for a media item: UNSUPPORTED when the item has no DRM settings. */
    public DrmSessionManager getDrmManager(d0.G mediaItem) {
        DrmConfig config = mediaItem.localConfig.drmConfig;
        return config == null ? DrmSessionManager.UNSUPPORTED : createDrmManager(config);
    }

    public static DrmSessionManager createDrmManager(DrmConfig config) {
        return new DrmSession(config);
    }

    public static DrmSession createSession(DrmConfig config) {
        return new DrmSession(config);
    }
}
