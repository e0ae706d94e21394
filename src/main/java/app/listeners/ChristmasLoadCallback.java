/*
 * Drives the progress and result UI of UiChristmasActivity while one of its content downloads
 * runs, with the action code choosing the section. Code 0 is live TV, 2 is series, and every other
 * value is movies; in onResult that includes 1, but onStart does nothing for 1. onStart shows the
 * session dialog, shows the section's progress bar from zero and posts a DelayedAction 20 ms
 * later. onResult dismisses the dialog, then on result "1" saves the section's date key and posts
 * a ProgressAnimator; any other result clears that key and hides the bar. onLoginResult stores the
 * login details and the logged-in flag only for result "1".
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.callbacks.LoadCallback;
import app.callbacks.LoadStartListener;
import app.media.DelayedAction;
import app.media.PrefsHelper;
import app.models.ServerInfo;
import app.models.UserInfo;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiChristmasActivity;

public final class ChristmasLoadCallback implements LoadStartListener, LoadCallback {

    /**
     * Fixed at construction; picks the branch that both onStart and onResult take, so it also
     * decides which handler, progress bar and date key are used.
     */
    public final int action;
    public final UiChristmasActivity activity;

    public ChristmasLoadCallback(UiChristmasActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (action) {
            case 0:
                activity.session.show();
                activity.findViewById(R.id.pb_movies_live).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.live_tv_text).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.iv_movies_live).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.cvMovies).setVisibility(View.VISIBLE);
                activity.tvProgress.setVisibility(View.VISIBLE);
                // Both the stored value and the bar are reset to 0, so a second load starts from
                // zero instead of from the value the previous run reached.
                activity.tvProgressValue = 0;
                activity.tvProgress.setProgress(0);
                // DelayedAction gets this callback and code 9 for live TV; series posts code 10
                // and movies code 11, each on its own section's handler, with the same 20 ms
                // delay.
                activity.tvHandler.postDelayed(new DelayedAction(9, this), 20);
                break;
            // Action 1 shows no progress UI here, although its result later goes through the
            // movies branch of onResult.
            case 1:
                break;
            case 2:
                activity.session.show();
                activity.findViewById(R.id.text_series_updated).setVisibility(View.VISIBLE);
                activity.seriesProgress.setVisibility(View.VISIBLE);
                activity.seriesProgressValue = 0;
                activity.seriesProgress.setProgress(0);
                activity.seriesHandler.postDelayed(new DelayedAction(10, this), 20);
                break;
            // The default branch is the movies section, so any code other than 0, 1 and 2 shows
            // the movies progress.
            default:
                activity.session.show();
                activity.findViewById(R.id.text_movies_updated).setVisibility(View.VISIBLE);
                activity.moviesProgress.setVisibility(View.VISIBLE);
                activity.moviesProgressValue = 0;
                activity.moviesProgress.setProgress(0);
                activity.moviesHandler.postDelayed(new DelayedAction(11, this), 20);
                break;
        }
    }

    @Override
    public void onResult(String res, String msg) {
        switch (action) {
            case 0:
                // Nothing happens for a finishing activity: the dialog stays as it is and the date
                // key is left unchanged.
                if (!activity.isFinishing()) {
                    activity.session.dismiss();
                    // Only "1" counts as success. The bar is first set to the value the progress
                    // run reached, then ProgressAnimator code 1 is posted 10 ms later. The current
                    // time is saved under "date_tv" and read back through PrefsHelper.getFlag, so
                    // the date view shows what was stored.
                    if (res.equals("1")) { // Data found
                        activity.tvProgress.setProgress(activity.tvProgressValue);
                        activity.tvHandler.postDelayed(new ProgressAnimator(activity, 1), 10);
                        activity.prefs.saveTimestamp("date_tv");
                        // The last argument to updateDateView is false on the success path and
                        // true on both failure paths.
                        activity.updateDateView(PrefsHelper.getFlag(activity.prefs, "date_tv"), "date_tv", Boolean.FALSE);
                        Toast.makeText(activity, activity.getString(R.string.data_loaded), Toast.LENGTH_SHORT).show();
                    } else if (res.equals("3")) { // Show the returned message
                        activity.prefs.clearSetting("date_tv");
                        activity.updateDateView(PrefsHelper.getFlag(activity.prefs, "date_tv"), "date_tv", true);
                        // Hiding the bar on failure undoes the visibility set in onStart.
                        activity.tvProgress.setVisibility(View.GONE);
                        Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                    } else { // failed data
                        activity.prefs.clearSetting("date_tv");
                        activity.updateDateView(PrefsHelper.getFlag(activity.prefs, "date_tv"), "date_tv", true);
                        activity.tvProgress.setVisibility(View.GONE);
                        Toast.makeText(activity, activity.getString(R.string.failed_to_try_again), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 2:
                if (!activity.isFinishing()) {
                    activity.session.dismiss();
                    if (res.equals("1")) { // Data found
                        // The series branch posts ProgressAnimator code 5 without first setting
                        // the bar's progress, unlike the live TV branch.
                        activity.seriesHandler.postDelayed(new ProgressAnimator(activity, 5), 10);
                        activity.prefs.saveTimestamp("date_series");
                        activity.updateDateView(PrefsHelper.getFlag(activity.prefs, "date_series"), "date_series", Boolean.FALSE);
                        Toast.makeText(activity, activity.getString(R.string.data_loaded), Toast.LENGTH_SHORT).show();
                    } else if (res.equals("3")) { // Show the returned message
                        // Failure handling mirrors live TV but uses the "date_series" key and the
                        // series progress bar.
                        activity.prefs.clearSetting("date_series");
                        activity.updateDateView(PrefsHelper.getFlag(activity.prefs, "date_series"), "date_series", true);
                        activity.seriesProgress.setVisibility(View.GONE);
                        Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                    } else { // failed data
                        activity.prefs.clearSetting("date_series");
                        activity.updateDateView(PrefsHelper.getFlag(activity.prefs, "date_series"), "date_series", true);
                        activity.seriesProgress.setVisibility(View.GONE);
                        Toast.makeText(activity, activity.getString(R.string.failed_to_try_again), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    activity.session.dismiss();
                    if (res.equals("1")) { // Data found
                        // The movies branch uses ProgressAnimator code 0 and the "date_movies"
                        // key; it also handles action 1 and any other unmatched code.
                        activity.moviesHandler.postDelayed(new ProgressAnimator(activity, 0), 10);
                        activity.prefs.saveTimestamp("date_movies");
                        activity.updateDateView(PrefsHelper.getFlag(activity.prefs, "date_movies"), "date_movies", Boolean.FALSE);
                        Toast.makeText(activity, activity.getString(R.string.data_loaded), Toast.LENGTH_SHORT).show();
                    } else if (res.equals("3")) { // Show the returned message
                        activity.prefs.clearSetting("date_movies");
                        activity.updateDateView(PrefsHelper.getFlag(activity.prefs, "date_movies"), "date_movies", true);
                        activity.moviesProgress.setVisibility(View.GONE);
                        Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                    } else { // failed data
                        activity.prefs.clearSetting("date_movies");
                        activity.updateDateView(PrefsHelper.getFlag(activity.prefs, "date_movies"), "date_movies", true);
                        activity.moviesProgress.setVisibility(View.GONE);
                        Toast.makeText(activity, activity.getString(R.string.failed_to_try_again), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onLoginResult(String res, UserInfo userInfo, ServerInfo serverInfo, String msg) {
        // Nothing is stored for a finishing activity or for a result other than "1".
        if (!activity.isFinishing()) {
            if (res.equals("1")) {
                activity.prefs.saveLoginDetails(userInfo, serverInfo);
                // The "islogged" flag goes through the shared editor after the login details are
                // saved; apply() writes it asynchronously.
                SharedPreferences.Editor editor = activity.prefs.editor;
                editor.putBoolean("islogged", true);
                editor.apply();
            }
        }
    }

    private void noOp() {
    }
}
