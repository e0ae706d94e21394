/*
 * Timed work for UiMovieActivity. Kind 0 advances the poster slideshow and re-posts the activity's
 * slideshowRunnable every 20 seconds while posters exist. Any other kind shows the preview dialog
 * if the activity is not finishing.
 */
package app.listeners;

import android.os.Handler;

import com.welmetro.rebuild.activity.UiMovieActivity;

import java.util.ArrayList;

import app.state.AppState;
import app.ui.dialog.DialogHelper;

public final class MovieSlideshowTask implements Runnable {

    // Selects which of the bundled tasks this instance acts as
    public final int kind;
    public final UiMovieActivity activity;

    public MovieSlideshowTask(UiMovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        UiMovieActivity activity = this.activity;
        switch (kind) {
            case 0:
                int FLAGS = UiMovieActivity.FLAGS;
                activity.getClass();
                ArrayList list = AppState.posterList;
                boolean empty = list.isEmpty();
                Handler handler = activity.handler;
                if (!empty) {
                    // slideIndex wraps to 0 after the last poster, so with 3 posters it steps 0,
                    // 1, 2, 0.
                    AppState.slideIndex = (AppState.slideIndex < list.size() - 1) ? (AppState.slideIndex + 1) : 0;
                    activity.nextSlide();
                    handler.postDelayed(activity.slideshowRunnable, 20000L);
                } else {
                    // With no posters, pending slideshowRunnable posts are removed, so the loop
                    // stops until something posts it again.
                    handler.removeCallbacks(activity.slideshowRunnable);
                }
                break;
            default:
                FLAGS = UiMovieActivity.FLAGS;
                if (!activity.isFinishing()) {
                    DialogHelper.showPreviewDialog(activity);
                }
                break;
        }
    }
}
