/*
 * Countdown shared by five player screens. It ticks once a second and stores the milliseconds left
 * in the activity's remainingTime. When it runs out, it calls seekToNext on that activity's
 * player. The action code picks the activity type to cast to: 0 episodes, 1 live, 2 local, 3
 * movie, and any other value single URL. The code must match the activity passed in, or the first
 * tick throws ClassCastException.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.welmetro.rebuild.activity.PlayerEpisodesActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;
import com.welmetro.rebuild.activity.PlayerLocalActivity;
import com.welmetro.rebuild.activity.PlayerMovieActivity;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;

import base.BaseActivity;

public final class PlayerCountDownTimer extends CountDownTimer {
    public final BaseActivity activity;
    public final int action;

    /**
     * future is the whole countdown in milliseconds, and the interval is fixed at 1000 ms. A 30000
     * ms timer therefore reports about 30 ticks before onFinish.
     */
    public PlayerCountDownTimer(BaseActivity activity, long future, int action) {
        super(future, 1000L);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (action) {
            case 0:
                ((PlayerEpisodesActivity) activity).remainingTime = millisUntilFinished;
                break;
            case 1:
                ((PlayerLiveActivity) activity).remainingTime = millisUntilFinished;
                break;
            case 2:
                ((PlayerLocalActivity) activity).remainingTime = millisUntilFinished;
                break;
            case 3:
                ((PlayerMovieActivity) activity).remainingTime = millisUntilFinished;
                break;
            default:
                ((PlayerSingleURLActivity) activity).remainingTime = millisUntilFinished;
                break;
        }
    }

    @Override
    public final void onFinish() {
        // Each branch does nothing if the screen is closing or its player is null. A timer that
        // outlives its player therefore only ends.
        switch (action) {
            case 0:
                if (!((PlayerEpisodesActivity) activity).isFinishing()) {
                    if (((PlayerEpisodesActivity) activity).player != null) {
                        ((PlayerEpisodesActivity) activity).player.seekToNext();
                    }
                }
                break;
            case 1:
                if (!((PlayerLiveActivity) activity).isFinishing()) {
                    if (((PlayerLiveActivity) activity).player != null) {
                        ((PlayerLiveActivity) activity).player.seekToNext();
                    }
                }
                break;
            case 2:
                if (!((PlayerLocalActivity) activity).isFinishing()) {
                    if (((PlayerLocalActivity) activity).player != null) {
                        ((PlayerLocalActivity) activity).player.seekToNext();
                    }
                }
                break;
            case 3:
                if (!((PlayerMovieActivity) activity).isFinishing()) {
                    if (((PlayerMovieActivity) activity).player != null) {
                        ((PlayerMovieActivity) activity).player.seekToNext();
                    }
                }
                break;
            default:
                if (!((PlayerSingleURLActivity) activity).isFinishing()) {
                    if (((PlayerSingleURLActivity) activity).player != null) {
                        ((PlayerSingleURLActivity) activity).player.seekToNext();
                    }
                }
        }
    }
}
