/*
 * A single Runnable whose kind selects the screen and fields it drives. Each run does one step and
 * continues only by posting itself again on that screen's handler, so a loop stops as soon as a
 * step declines to post. The progress kinds reach the activity through the load callback given as
 * target and write the new value back to the activity's field. For UiBlackPantherActivity,
 * SyncRunnable later carries that same field on to 100. Kinds 5 and 24 take the activity itself as
 * target, and kind 24 keeps its place in index.
 */
package app.media;

import android.os.Handler;
import android.widget.ProgressBar;

import com.welmetro.rebuild.activity.BrandBrowseActivity;
import com.welmetro.rebuild.activity.UiBlackPantherActivity;
import com.welmetro.rebuild.activity.UiChristmasActivity;
import com.welmetro.rebuild.activity.UiGlossyActivity;
import com.welmetro.rebuild.activity.UiHalloweenActivity;
import com.welmetro.rebuild.activity.UiMovieActivity;
import com.welmetro.rebuild.activity.UiOneActivity;
import com.welmetro.rebuild.activity.UiStreamActivity;
import com.welmetro.rebuild.activity.UiVUIActivity;

import image.ImageLoader;

import app.listeners.ChristmasLoadCallback;
import app.listeners.HalloweenActivityCallbacks;
import app.listeners.MovieActionHandler;
import app.listeners.SyncCallback;
import app.listeners.UiGlossyCallback;
import app.listeners.UiLoadCallback;
import app.listeners.UiOneCallbacks2;

/**
 * A runnable a screen posts with a delay. kind:
 * 5 - BrandBrowseActivity's idle auto-scroll: the hero moves on to the next item;
 * 6..23, 25..27 - the load progress of a home screen's live / series / movies card, started by
 *     the screen's load callback (target): the bar advances by 1 every 10 ms up to LOAD_LIMIT
 *     while the data loads; the callback's own runnable takes it to 100 when the data is in;
 * 24 - UiStreamActivity's background: the next of its image urls fades into the logo view,
 *     every SLIDE_MS.
 */
public final class DelayedAction implements Runnable {

    /**
     * From 0, reaching the limit takes 80 steps of 10 ms, about 0.8 s at best. A value already at
     * or above it posts nothing.
     */
    public static final int LOAD_LIMIT = 80;
    /**
     * Delay between background images, counted from the start of each image load.
     */
    public static final long SLIDE_MS = 8000L;

    /**
     * Fixed per instance; a kind not listed falls to the empty default and does nothing.
     */
    public final int kind;
    /**
     * Cast to the type its kind expects, so a mismatched target throws ClassCastException on the
     * first run.
     */
    public final Object target;
    /**
     * Used only by kind 24: the position of the next image, kept across runs of this same
     * instance.
     */
    public int index = 0;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** One step of a loading bar; returns the new value and posts the next step below the limit. */
    private int step(int value, ProgressBar bar, Handler handler) {
        // At the limit the value comes back unchanged and nothing is posted, which ends this loop.
        // Callers store the result back into the activity's field, since the int is passed by
        // value.
        if (value >= LOAD_LIMIT) return value;
        // Pre-increment, so 41 becomes 42, and 42 is both shown and returned.
        bar.setProgress(++value);
        handler.postDelayed(this, 10L);
        return value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                BrandBrowseActivity a = (BrandBrowseActivity) target;
                // An empty list posts nothing, so the auto-scroll does not resume by itself from
                // here.
                if (a.allItems.isEmpty()) return;
                // Wraps around: with 5 items, index 4 moves on to 0.
                a.selectedIndex = (a.selectedIndex + 1) % a.allItems.size();
                BrandBrowseActivity.bindDetails(a, a.allItems.get(a.selectedIndex));
                // The next step is scheduled through the screen's own method rather than a handler
                // here.
                a.scheduleAutoScroll();
                return;
            }
            // Kinds 6 to 8 are UiBlackPantherActivity's live, series and movie bars, whose fields
            // SyncRunnable continues from once the data is in.
            case 6: { UiBlackPantherActivity a = ((SyncCallback) target).activity; a.liveProgress = step(a.liveProgress, a.pbLive, a.liveHandler); return; }
            case 7: { UiBlackPantherActivity a = ((SyncCallback) target).activity; a.seriesProgress = step(a.seriesProgress, a.pbSeries, a.seriesHandler); return; }
            case 8: { UiBlackPantherActivity a = ((SyncCallback) target).activity; a.movieProgress = step(a.movieProgress, a.pbMovie, a.movieHandler); return; }
            // Each group of three below follows the same pattern for another home screen: TV, then
            // series, then films, except UiMovieActivity's, which runs films, live, then series.
            case 9: { UiChristmasActivity a = ((ChristmasLoadCallback) target).activity; a.tvProgressValue = step(a.tvProgressValue, a.tvProgress, a.tvHandler); return; }
            case 10: { UiChristmasActivity a = ((ChristmasLoadCallback) target).activity; a.seriesProgressValue = step(a.seriesProgressValue, a.seriesProgress, a.seriesHandler); return; }
            case 11: { UiChristmasActivity a = ((ChristmasLoadCallback) target).activity; a.moviesProgressValue = step(a.moviesProgressValue, a.moviesProgress, a.moviesHandler); return; }
            case 12: { UiGlossyActivity a = ((UiGlossyCallback) target).activity; a.tvProgress = step(a.tvProgress, a.tvProgressBar, a.tvHandler); return; }
            case 13: { UiGlossyActivity a = ((UiGlossyCallback) target).activity; a.seriesProgress = step(a.seriesProgress, a.seriesProgressBar, a.seriesHandler); return; }
            case 14: { UiGlossyActivity a = ((UiGlossyCallback) target).activity; a.moviesProgress = step(a.moviesProgress, a.moviesProgressBar, a.moviesHandler); return; }
            case 15: { UiHalloweenActivity a = ((HalloweenActivityCallbacks) target).activity; a.tvProgress = step(a.tvProgress, a.tvBar, a.tvHandler); return; }
            case 16: { UiHalloweenActivity a = ((HalloweenActivityCallbacks) target).activity; a.seriesProgress = step(a.seriesProgress, a.seriesBar, a.seriesHandler); return; }
            case 17: { UiHalloweenActivity a = ((HalloweenActivityCallbacks) target).activity; a.moviesProgress = step(a.moviesProgress, a.moviesBar, a.moviesHandler); return; }
            case 18: { UiMovieActivity a = ((MovieActionHandler) target).activity; a.progressMoviesValue = step(a.progressMoviesValue, a.progressMovies, a.handlerMovies); return; }
            case 19: { UiMovieActivity a = ((MovieActionHandler) target).activity; a.progressLiveValue = step(a.progressLiveValue, a.progressLive, a.handlerLive); return; }
            case 20: { UiMovieActivity a = ((MovieActionHandler) target).activity; a.progressSeriesValue = step(a.progressSeriesValue, a.progressSeries, a.handlerSeries); return; }
            case 21: { UiOneActivity a = ((UiOneCallbacks2) target).activity; a.tvProgressValue = step(a.tvProgressValue, a.tvProgressBar, a.tvHandler); return; }
            case 22: { UiOneActivity a = ((UiOneCallbacks2) target).activity; a.seriesProgressValue = step(a.seriesProgressValue, a.seriesProgressBar, a.seriesHandler); return; }
            case 23: { UiOneActivity a = ((UiOneCallbacks2) target).activity; a.moviesProgressValue = step(a.moviesProgressValue, a.moviesProgressBar, a.moviesHandler); return; }
            case 24: {
                UiStreamActivity a = (UiStreamActivity) target;
                // Returns with no repost when there are no images or the screen is closing, which
                // ends the slideshow.
                if (a.items.isEmpty() || a.isFinishing()) return;
                // Taken modulo the current size so a list that shrank still gives a valid
                // position; for example, index 5 with 3 images gives 2.
                index = index % a.items.size();
                // index moves on after the read, so the next run shows the following image.
                String url = String.valueOf(a.items.get(index++));
                // The view is made transparent before the load; the loader then gets a
                // CallbackDispatcher of kind 24 holding this runnable.
                a.logoView.setAlpha(0f);
                ImageLoader.get().load(url).into(a.logoView, new CallbackDispatcher(24, this));
                // Posted right away rather than after the image arrives, so a slow image does not
                // hold back the next one.
                a.handler.postDelayed(this, SLIDE_MS);
                return;
            }
            // Kinds 25 to 27 are UiVUIActivity's TV, series and film bars.
            case 25: { UiVUIActivity a = ((UiLoadCallback) target).activity; a.tvProgress = step(a.tvProgress, a.tvProgressBar, a.tvHandler); return; }
            case 26: { UiVUIActivity a = ((UiLoadCallback) target).activity; a.seriesProgress = step(a.seriesProgress, a.seriesProgressBar, a.seriesHandler); return; }
            case 27: { UiVUIActivity a = ((UiLoadCallback) target).activity; a.movieProgress = step(a.movieProgress, a.movieProgressBar, a.movieHandler); return; }
            // Unknown kinds do nothing and post nothing.
            default:
        }
    }
}
