/*
 * Updates the section-update screen through the LoadStartListener calls that a kind-4 DataLoadTask
 * makes. onStart shows the progress dialog and the section's bar, then posts a DelayedAction;
 * onResult dismisses the dialog and saves or clears the section's date setting. Kind 0 is live TV,
 * kind 2 is series, and any other value is movies. Kind 1 shows nothing on start, but its result
 * is handled like movies. onLoginResult stores the login details on success.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.UiBlackPantherActivity;

import app.callbacks.LoadCallback;
import app.callbacks.LoadStartListener;
import app.models.ServerInfo;
import app.models.UserInfo;
import app.media.DelayedAction;
import app.media.PrefsHelper;

public final class SyncCallback
        implements LoadStartListener, LoadCallback
{

    public final int kind;
    public final UiBlackPantherActivity activity;

    public SyncCallback(UiBlackPantherActivity activity, int i)
    {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onStart()
    {
        switch (this.kind)
        {
            case 0:
            {
                UiBlackPantherActivity activity = this.activity;
                activity.progressDialog.show();
                activity.findViewById(R.id.tv_update).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.tv_durationlive).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.tv_live).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.tv_update_live).setVisibility(View.VISIBLE);
                activity.pbLive.setVisibility(View.VISIBLE);
                // Progress is reset to zero before the DelayedAction is posted 20 ms later, so
                // each run starts its bar from empty.
                activity.liveProgress = 0;
                activity.pbLive.setProgress(0);
                final Runnable action = new DelayedAction(6, this);
                activity.liveHandler.postDelayed(action, (long) 20);
                return;
            }
            // Kind 1 neither shows the dialog nor posts an action here.
            case 1:
                break;
            case 2:
            {
                final UiBlackPantherActivity entity = this.activity;
                entity.progressDialog.show();
                entity.findViewById(R.id.tv_update_series).setVisibility(View.VISIBLE);
                entity.pbSeries.setVisibility(View.VISIBLE);
                entity.seriesProgress = 0;
                entity.pbSeries.setProgress(0);
                final Runnable action = (Runnable)(Object)(new DelayedAction(7, this));
                entity.seriesHandler.postDelayed(action, (long)20);
                return;
            }
            default:
            {
                final UiBlackPantherActivity entity = this.activity;
                entity.progressDialog.show();
                entity.findViewById(R.id.tv_update_movie).setVisibility(View.VISIBLE);
                entity.pbMovie.setVisibility(View.VISIBLE);
                entity.movieProgress = 0;
                entity.pbMovie.setProgress(0);
                final Runnable action = (Runnable)(Object)(new DelayedAction(8, this));
                entity.movieHandler.postDelayed(action, (long)20);
            }
        }
    }

    @Override
    public void onResult(String result, String message)
    {
        switch (this.kind)
        {
            case 0:
            {
                final UiBlackPantherActivity activity = this.activity;

                // A finishing screen gets no updates; the date setting is then neither saved nor
                // cleared.
                if (activity.isFinishing()) {
                    return;
                }

                activity.progressDialog.dismiss();
                // On "1" the bar takes the current progress, SyncRunnable 0 is posted 10 ms later,
                // and date_tv is saved. loadLiveStreams requires date_tv to be non-empty before it
                // refreshes at launch.
                if (result.equals("1"))
                {
                    activity.pbLive.setProgress(activity.liveProgress);
                    final Runnable action = new SyncRunnable(activity, 0);
                    activity.liveHandler.postDelayed(action, (long)10);
                    activity.storageHelper.saveTimestamp("date_tv");
                    final Boolean dateSet = PrefsHelper.hasDate(activity.storageHelper, "date_tv");
                    // The last argument is false after success and true after failure.
                    activity.setUpdateStatus(dateSet, "date_tv", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Any other result clears date_tv and hides the bar. "3" shows the server's
                    // own message and anything else shows the generic error.
                    activity.storageHelper.clearSetting("date_tv");
                    final Boolean dateSet = PrefsHelper.hasDate(activity.storageHelper, "date_tv");
                    activity.setUpdateStatus(dateSet, "date_tv", true);
                    activity.pbLive.setVisibility(View.GONE);
                    if (result.equals("3"))
                    {
                        Toasty.makeText(activity, true, message, 0);
                        return;
                    }
                    Toast.makeText(activity, activity.getString(R.string.error_update), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2:
            {
                final UiBlackPantherActivity activity = this.activity;

                if (activity.isFinishing()) {
                    return;
                }

                activity.progressDialog.dismiss();
                if (result.equals("1"))
                {
                    // Series posts SyncRunnable 4 and movies post SyncRunnable 5. Unlike live, the
                    // bar is not set to the progress value first.
                    final Runnable action = new SyncRunnable(activity,4);
                    activity.seriesHandler.postDelayed(action, (long)10);
                    activity.storageHelper.saveTimestamp("date_series");
                    final Boolean dateSet = PrefsHelper.hasDate(activity.storageHelper, "date_series");
                    activity.setUpdateStatus(dateSet, "date_series", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The failure path matches live, but uses date_series and the series bar.
                activity.storageHelper.clearSetting("date_series");
                final Boolean dateSet2 = PrefsHelper.hasDate(activity.storageHelper, "date_series");
                activity.setUpdateStatus(dateSet2, "date_series", true);
                activity.pbSeries.setVisibility(View.GONE);
                if (result.equals("3"))
                {
                    Toasty.makeText(activity, true, message, 0);
                    return;
                }
                Toast.makeText(activity, activity.getString(R.string.error_update), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
            {
                // Reached by kind 1 as well as by the movie kind.
                final UiBlackPantherActivity activity = this.activity;

                if (activity.isFinishing()) {
                    return;
                }

                activity.progressDialog.dismiss();
                if (result.equals("1"))
                {
                    final Runnable action = new SyncRunnable(activity,5);
                    activity.movieHandler.postDelayed(action, (long)10);
                    activity.storageHelper.saveTimestamp("date_movies");
                    final Boolean dateSet = PrefsHelper.hasDate(activity.storageHelper, "date_movies");
                    activity.setUpdateStatus(dateSet, "date_movies", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.storageHelper.clearSetting("date_movies");
                final Boolean dateSet2 = PrefsHelper.hasDate(activity.storageHelper, "date_movies");
                activity.setUpdateStatus(dateSet2, "date_movies", true);
                activity.pbMovie.setVisibility(View.GONE);
                if (result.equals("3"))
                {
                    Toasty.makeText(activity, true, message, 0);
                    return;
                }
                Toast.makeText(activity, activity.getString(R.string.error_update), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * Only a "1" result saves the user and server details and sets islogged. Any other result, or
     * a finishing screen, changes nothing.
     */
    public void onLoginResult(String result, UserInfo item, ServerInfo item2, String message) {
        UiBlackPantherActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        if (result.equals("1")) {
            activity.storageHelper.saveLoginDetails(item, item2);
            SharedPreferences.Editor editor = activity.storageHelper.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }
}
