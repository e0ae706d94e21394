package app.ui.dialog;

import android.widget.ProgressBar;

/** ImageProgressListener under the name the wallpaper preview gives it. */
public final class ProgressCallback extends ImageProgressListener {
    public ProgressCallback(ProgressBar progressBar, int kind) {
        super(progressBar, kind);
    }
}
