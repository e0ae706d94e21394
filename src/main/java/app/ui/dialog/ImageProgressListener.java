/*
 * Both the dismiss and the error callbacks set the bar to GONE, not INVISIBLE, so it stops taking
 * layout space whichever outcome arrives. A repeated call changes nothing.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;

import app.callbacks.MovieDataCallback;

/** Hides an image's progress bar once the image has loaded or failed. */
public class ImageProgressListener implements MovieDataCallback {
    public final ProgressBar progressBar;
    public final int kind;

    public ImageProgressListener(ProgressBar progressBar, int kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        progressBar.setVisibility(View.GONE);
    }
}
