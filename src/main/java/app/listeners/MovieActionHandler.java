/*
 * Runs the refresh of one content category in UiMovieActivity, chosen by mode: 0 is movies, 1 is
 * live TV and other values are series. onStart shows the progress dialog and the category's bar,
 * resets its progress to 0 and posts a DelayedAction 20 ms later. onResult dismisses the dialog.
 * On status "1" it posts a MovieRunnable 10 ms later and stamps the category's date key; on
 * failure it clears that key and hides the bar. All progress values, handlers and preferences are
 * fields of the activity, so onStart and onResult of one instance work on the same bar and
 * handler. The remaining callbacks hide the poster loader or store a successful login.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.callbacks.MovieDataCallback;
import app.callbacks.LoadCallback;
import app.callbacks.LoadStartListener;
import app.models.ServerInfo;
import app.models.UserInfo;
import app.media.DelayedAction;
import app.media.PrefsHelper;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiMovieActivity;

public final class MovieActionHandler implements LoadStartListener, MovieDataCallback, LoadCallback {

    /**
     * Both onStart and onResult switch on this value. Mode 4 does nothing in onStart but takes the
     * series branch in onResult.
     */
    public final int mode;
    public final UiMovieActivity activity;

    public MovieActionHandler(UiMovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0: {
                UiMovieActivity t = activity;
                t.progressDialog.show();
                t.findViewById(R.id.pb_next).setVisibility(View.VISIBLE);
                t.progressMovies.setVisibility(View.VISIBLE);
                // The progress value restarts at 0 on every start, so a second refresh does not
                // continue from where the last one stopped.
                t.progressMoviesValue = 0;
                t.progressMovies.setProgress(0);
                // The codes 18, 19 and 20 go with movies, live and series. Each category posts to
                // its own Handler field of the activity.
                Runnable r = new DelayedAction(18, this);
                t.handlerMovies.postDelayed(r, 20);
                break;
            }
            case 1: {
                UiMovieActivity t = activity;
                t.progressDialog.show();
                t.findViewById(R.id.pb_nextep).setVisibility(View.VISIBLE);
                t.findViewById(R.id.ll_nxt_ep_name).setVisibility(View.VISIBLE);
                t.findViewById(R.id.nxt_ep_name).setVisibility(View.VISIBLE);
                t.findViewById(R.id.nxt_ep_img).setVisibility(View.VISIBLE);
                t.progressLive.setVisibility(View.VISIBLE);
                t.progressLiveValue = 0;
                t.progressLive.setProgress(0);
                Runnable r = new DelayedAction(19, this);
                t.handlerLive.postDelayed(r, 20);
                break;
            }
            case 4:
                break;
            default: {
                UiMovieActivity t = activity;
                t.progressDialog.show();
                t.findViewById(R.id.pb_reco).setVisibility(View.VISIBLE);
                t.progressSeries.setVisibility(View.VISIBLE);
                t.progressSeriesValue = 0;
                t.progressSeries.setProgress(0);
                Runnable r = new DelayedAction(20, this);
                t.handlerSeries.postDelayed(r, 20);
                break;
            }
        }
    }

    @Override
    public void onResult(String success, String msg) {
        switch (mode) {
            case 0: {
                UiMovieActivity t = activity;
                // A finishing activity gets no dismiss, preference write or toast.
                if (!t.isFinishing()) {
                    t.progressDialog.dismiss();

                    int messageRes;
                    // Only "1" counts as success. Every other status, including "3", takes the
                    // failure branch. A null status throws NullPointerException here.
                    if (success.equals("1")) {
                        Runnable r = new MovieRunnable(t, 1);
                        t.handlerMovies.postDelayed(r, 10);

                        // The key is written first and then read back through
                        // PrefsHelper.loadBoolean for updateDateState, so that call sees the new
                        // state. The last argument is false on success and true on failure.
                        t.sharedPref.saveTimestamp("date_movies");
                        t.updateDateState(PrefsHelper.loadBoolean(t.sharedPref, "date_movies"), "date_movies", false);
                        messageRes = R.string.successfully_updated;
                    } else {
                        t.sharedPref.clearSetting("date_movies");
                        Boolean cleared = PrefsHelper.loadBoolean(t.sharedPref, "date_movies");
                        t.updateDateState(cleared, "date_movies", true);
                        t.progressMovies.setVisibility(View.GONE);
                        // Status "3" carries a server message. It goes to Toasty, and the break
                        // leaves the switch so the generic toast below is skipped.
                        if (success.equals("3")) {
                            Toasty.makeText(t, true, msg, Toast.LENGTH_SHORT);
                            break;
                        }
                        // Any other failing status, for example "0" or "2", falls back to the
                        // not-connected string.
                        messageRes = R.string.error_server_not_connected;
                    }
                    Toast.makeText(t, t.getString(messageRes), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                UiMovieActivity t = activity;
                if (!t.isFinishing()) {
                    t.progressDialog.dismiss();

                    int messageRes;
                    if (success.equals("1")) {
                        // Of the three branches, only the live one copies the stored progress
                        // value into its bar before posting.
                        t.progressLive.setProgress(t.progressLiveValue);
                        // The MovieRunnable codes do not follow the mode: movies posts 1, live
                        // posts 2 and series posts 0.
                        Runnable r = new MovieRunnable(t, 2);
                        t.handlerLive.postDelayed(r, 10);

                        t.sharedPref.saveTimestamp("date_tv");
                        t.updateDateState(PrefsHelper.loadBoolean(t.sharedPref, "date_tv"), "date_tv", false);
                        messageRes = R.string.successfully_updated;
                    } else {
                        t.sharedPref.clearSetting("date_tv");
                        Boolean cleared = PrefsHelper.loadBoolean(t.sharedPref, "date_tv");
                        t.updateDateState(cleared, "date_tv", true);
                        t.progressLive.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(t, true, msg, Toast.LENGTH_SHORT);
                            break;
                        }
                        messageRes = R.string.error_server_not_connected;
                    }
                    Toast.makeText(t, t.getString(messageRes), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // This branch covers mode 2, mode 4 and every other value. It uses the series bar,
            // handlerSeries and the date_series key.
            default: {
                UiMovieActivity t = activity;
                if (!t.isFinishing()) {
                    t.progressDialog.dismiss();

                    int messageRes;
                    if (success.equals("1")) {
                        Runnable r = new MovieRunnable(t, 0);
                        t.handlerSeries.postDelayed(r, 10);

                        t.sharedPref.saveTimestamp("date_series");
                        t.updateDateState(PrefsHelper.loadBoolean(t.sharedPref, "date_series"), "date_series", false);
                        messageRes = R.string.successfully_updated;
                    } else {
                        t.sharedPref.clearSetting("date_series");
                        Boolean cleared = PrefsHelper.loadBoolean(t.sharedPref, "date_series");
                        t.updateDateState(cleared, "date_series", true);
                        t.progressSeries.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(t, true, msg, Toast.LENGTH_SHORT);
                            break;
                        }
                        messageRes = R.string.error_server_not_connected;
                    }
                    Toast.makeText(t, t.getString(messageRes), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // Only the poster loader is hidden here. The progress dialog and the category bars are
        // left as they are.
        activity.findViewById(R.id.poster_loader).setVisibility(View.GONE);
    }

    private void reset() {}

    @Override
    public void onDismiss() {
        UiMovieActivity t = activity;
        // The content is revealed through the activity's static helper before the poster loader is
        // hidden.
        UiMovieActivity.showContent(t);
        t.findViewById(R.id.poster_loader).setVisibility(View.GONE);
    }

    @Override
    public void onLoginResult(String status, UserInfo user, ServerInfo server, String message) {
        UiMovieActivity t = activity;
        // The login is persisted only when the activity is still alive and the status is "1";
        // otherwise nothing happens.
        if (!t.isFinishing() && status.equals("1")) {
            t.sharedPref.saveLoginDetails(user, server);
            // islogged is set after the details are saved, through the editor held by sharedPref.
            // apply() writes asynchronously.
            SharedPreferences.Editor editor = t.sharedPref.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }
}
