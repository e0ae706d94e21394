package callback;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.UiChristmasActivity;

/**
 * The Christmas home screen's two steps after onCreate: 0 applies the snowfall setting, 1 shows
 * the preview dialog, as the other home screens do 600 ms after they open.
 */
public final class StartupRunnable implements Runnable {
    public final UiChristmasActivity activity;
    public final int kind;

    public StartupRunnable(UiChristmasActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        if (kind == 0) {
            activity.setSnowfallView();
        } else {
            DialogHelper.showPreviewDialog(activity);
        }
    }
}
