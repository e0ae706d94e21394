package app.listeners;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiBlackPantherActivity;

/**
 * Finishes a section's update progress after a successful load: each run adds one and posts
 * itself again after 10 ms until 100; at 99 the section's progress views are hidden. Kind 0 is
 * live TV, 4 series and 5 films.
 */
public final class SyncRunnable implements Runnable {
    public final UiBlackPantherActivity activity;
    public final int kind;

    public SyncRunnable(UiBlackPantherActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        UiBlackPantherActivity a = activity;
        int progress;
        ProgressBar bar;
        Handler handler;
        int[] views;
        switch (kind) {
            case 0:
                progress = a.liveProgress < 100 ? ++a.liveProgress : 100;
                bar = a.pbLive;
                handler = a.liveHandler;
                views = new int[]{R.id.tv_update, R.id.tv_durationlive, R.id.tv_live, R.id.tv_update_live};
                break;
            case 4:
                progress = a.seriesProgress < 100 ? ++a.seriesProgress : 100;
                bar = a.pbSeries;
                handler = a.seriesHandler;
                views = new int[]{R.id.tv_update_series};
                break;
            default:
                progress = a.movieProgress < 100 ? ++a.movieProgress : 100;
                bar = a.pbMovie;
                handler = a.movieHandler;
                views = new int[]{R.id.tv_update_movie};
        }
        step(a, this, progress, bar, handler, views);
    }

    /**
     * Shows the section's new progress and posts the runnable again after 10 ms; at 99 the bar and
     * the section's views are hidden, and at 100 nothing is posted, which ends the loop.
     */
    static void step(Activity a, Runnable next, int progress, ProgressBar bar, Handler handler, int[] views) {
        if (progress >= 100) return;
        bar.setProgress(progress);
        if (progress == 99) {
            for (int id : views) {
                a.findViewById(id).setVisibility(View.GONE);
            }
            bar.setVisibility(View.GONE);
        }
        handler.postDelayed(next, 10);
    }
}
