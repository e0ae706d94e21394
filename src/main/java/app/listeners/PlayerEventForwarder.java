/*
 * Forwards callbacks of the d0.V_2 listener to one of seven activity types, choosing the target by
 * the kind fixed at construction and casting the stored activity to that type. Only Q, i and u
 * act; every other callback reads kind and returns. Q keeps the screen on while playing, i reacts
 * to the buffering, ready and ended states, and u handles playback errors. i and u share state
 * kept on each activity: a ready state resets retryCount to 1 and may start one countDownTimer,
 * while each error raises retryCount until the limit stops playback. Retries and episode autoplay
 * run later, through ActionTask objects posted to the main looper.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;

import app.actions.ActionTask;
import app.models.ChannelItem2;
import app.state.AppState;

import com.welmetro.rebuild.activity.LauncherActivity;
import com.welmetro.rebuild.activity.PlayerDownloadActivity;
import com.welmetro.rebuild.activity.PlayerEpisodesActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;
import com.welmetro.rebuild.activity.PlayerLocalActivity;
import com.welmetro.rebuild.activity.PlayerMovieActivity;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;

import java.util.List;

/**
 * One instance serves one host activity. Both fields are final, so the branch that Q, i and u take
 * never changes for the life of the listener.
 */
public final class PlayerEventForwarder implements d0.V_2 {

  /** Host kind: 0 launcher, 1 download, 2 episodes, 3 live, 4 local, 5 movie, otherwise single URL. */
  public final int kind;
  /**
   * Must be an instance of the activity class that kind selects. Q, i and u cast it without
   * checking, so a mismatch such as kind 3 paired with a PlayerMovieActivity throws
   * ClassCastException on the first callback that casts.
   */
  public final AppCompatActivity activity;

  /**
   * Stores both arguments as given, with no check that they match; pairing the activity with the
   * right kind is left to the caller.
   */
  public PlayerEventForwarder(AppCompatActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  // No-op handlers, one per host kind.

  private void ignoreAttributesForLauncher(d0.c_2 attributes) {}

  private void ignoreAttributesForDownload(d0.c_2 attributes) {}

  private void ignoreAttributesForEpisodes(d0.c_2 attributes) {}

  private void ignoreAttributesForLive(d0.c_2 attributes) {}

  private void ignoreAttributesForLocal(d0.c_2 attributes) {}

  private void ignoreAttributesForMovie(d0.c_2 attributes) {}

  private void ignoreAttributesForSingleUrl(d0.c_2 attributes) {}

  private void ignoreCommandsForLauncher(d0.T_2 commands) {}

  private void ignoreCommandsForDownload(d0.T_2 commands) {}

  private void ignoreCommandsForEpisodes(d0.T_2 commands) {}

  private void ignoreCommandsForLive(d0.T_2 commands) {}

  private void ignoreCommandsForLocal(d0.T_2 commands) {}

  private void ignoreCommandsForMovie(d0.T_2 commands) {}

  private void ignoreCommandsForSingleUrl(d0.T_2 commands) {}

  private void ignoreCuesForLauncher(f0.c_2 cues) {}

  private void ignoreCuesForDownload(f0.c_2 cues) {}

  private void ignoreCuesForEpisodes(f0.c_2 cues) {}

  private void ignoreCuesForLive(f0.c_2 cues) {}

  private void ignoreCuesForLocal(f0.c_2 cues) {}

  private void ignoreCuesForMovie(f0.c_2 cues) {}

  private void ignoreCuesForSingleUrl(f0.c_2 cues) {}

  private void ignoreCueListForLauncher(List cueList) {}

  private void ignoreCueListForDownload(List cueList) {}

  private void ignoreCueListForEpisodes(List cueList) {}

  private void ignoreCueListForLive(List cueList) {}

  private void ignoreCueListForLocal(List cueList) {}

  private void ignoreCueListForMovie(List cueList) {}

  private void ignoreCueListForSingleUrl(List cueList) {}

  private void ignoreTimelineForLauncher(d0.U_2 timeline) {}

  private void ignoreTimelineForDownload(d0.U_2 timeline) {}

  private void ignoreTimelineForEpisodes(d0.U_2 timeline) {}

  private void ignoreTimelineForLive(d0.U_2 timeline) {}

  private void ignoreTimelineForLocal(d0.U_2 timeline) {}

  private void ignoreTimelineForMovie(d0.U_2 timeline) {}

  private void ignoreTimelineForSingleUrl(d0.U_2 timeline) {}

  private void ignoreFlagForLauncher(boolean flag) {}

  private void ignoreFlagForDownload(boolean flag) {}

  private void ignoreFlagForEpisodes(boolean flag) {}

  private void ignoreFlagForLive(boolean flag) {}

  private void ignoreFlagForLocal(boolean flag) {}

  private void ignoreFlagForMovie(boolean flag) {}

  private void ignoreFlagForSingleUrl(boolean flag) {}

  private void ignoreToggleForLauncher(boolean flag) {}

  private void ignoreToggleForDownload(boolean flag) {}

  private void ignoreToggleForEpisodes(boolean flag) {}

  private void ignoreToggleForLive(boolean flag) {}

  private void ignoreToggleForLocal(boolean flag) {}

  private void ignoreToggleForMovie(boolean flag) {}

  private void ignoreToggleForSingleUrl(boolean flag) {}

  private void ignoreSettingForLauncher(boolean flag) {}

  private void ignoreOptionForLauncher(boolean flag) {}

  private void ignoreOptionForDownload(boolean flag) {}

  private void ignoreOptionForEpisodes(boolean flag) {}

  private void ignoreOptionForLive(boolean flag) {}

  private void ignoreOptionForLocal(boolean flag) {}

  private void ignoreOptionForMovie(boolean flag) {}

  private void ignoreOptionForSingleUrl(boolean flag) {}

  private void ignoreSwitchForLauncher(boolean flag) {}

  private void ignoreSwitchForDownload(boolean flag) {}

  private void ignoreSwitchForEpisodes(boolean flag) {}

  private void ignoreSwitchForLive(boolean flag) {}

  private void ignoreSwitchForLocal(boolean flag) {}

  private void ignoreSwitchForMovie(boolean flag) {}

  private void ignoreSwitchForSingleUrl(boolean flag) {}

  private void ignoreItemForLauncher(int value, d0.G item) {}

  private void ignoreItemForDownload(int value, d0.G item) {}

  private void ignoreItemForEpisodes(int value, d0.G item) {}

  private void ignoreItemForLive(int value, d0.G item) {}

  private void ignoreItemForLocal(int value, d0.G item) {}

  private void ignoreItemForMovie(int value, d0.G item) {}

  private void ignoreItemForSingleUrl(int value, d0.G item) {}

  private void ignoreMetadataForLauncher(d0.J_2 metadata) {}

  private void ignoreMetadataForDownload(d0.J_2 metadata) {}

  private void ignoreMetadataForEpisodes(d0.J_2 metadata) {}

  private void ignoreMetadataForLive(d0.J_2 metadata) {}

  private void ignoreMetadataForLocal(d0.J_2 metadata) {}

  private void ignoreMetadataForMovie(d0.J_2 metadata) {}

  private void ignoreMetadataForSingleUrl(d0.J_2 metadata) {}

  private void ignoreListMetadataForLauncher(d0.J_2 metadata) {}

  private void ignoreListMetadataForDownload(d0.J_2 metadata) {}

  private void ignoreListMetadataForEpisodes(d0.J_2 metadata) {}

  private void ignoreListMetadataForLive(d0.J_2 metadata) {}

  private void ignoreListMetadataForLocal(d0.J_2 metadata) {}

  private void ignoreListMetadataForMovie(d0.J_2 metadata) {}

  private void ignoreListMetadataForSingleUrl(d0.J_2 metadata) {}

  private void ignoreParametersForLauncher(d0.L_2 parameters) {}

  private void ignoreParametersForDownload(d0.L_2 parameters) {}

  private void ignoreParametersForEpisodes(d0.L_2 parameters) {}

  private void ignoreParametersForLive(d0.L_2 parameters) {}

  private void ignoreParametersForLocal(d0.L_2 parameters) {}

  private void ignoreParametersForMovie(d0.L_2 parameters) {}

  private void ignoreParametersForSingleUrl(d0.L_2 parameters) {}

  private void ignoreLevelForLauncher(int value, boolean flag) {}

  private void ignoreLevelForDownload(int value, boolean flag) {}

  private void ignoreLevelForEpisodes(int value, boolean flag) {}

  private void ignoreLevelForLive(int value, boolean flag) {}

  private void ignoreLevelForLocal(int value, boolean flag) {}

  private void ignoreLevelForMovie(int value, boolean flag) {}

  private void ignoreLevelForSingleUrl(int value, boolean flag) {}

  private void ignoreReasonForLauncher(int value, boolean flag) {}

  private void ignoreReasonForDownload(int value, boolean flag) {}

  private void ignoreReasonForEpisodes(int value, boolean flag) {}

  private void ignoreReasonForLive(int value, boolean flag) {}

  private void ignoreReasonForLocal(int value, boolean flag) {}

  private void ignoreReasonForMovie(int value, boolean flag) {}

  private void ignoreReasonForSingleUrl(int value, boolean flag) {}

  private void ignoreEntryForLauncher(d0.Q_2 entry) {}

  private void ignoreEntryForDownload(d0.Q_2 entry) {}

  private void ignoreEntryForEpisodes(d0.Q_2 entry) {}

  private void ignoreEntryForLive(d0.Q_2 entry) {}

  private void ignoreEntryForLocal(d0.Q_2 entry) {}

  private void ignoreEntryForMovie(d0.Q_2 entry) {}

  private void ignoreEntryForSingleUrl(d0.Q_2 entry) {}

  private void ignoreModeForLauncher(int value) {}

  private void ignoreModeForDownload(int value) {}

  private void ignoreModeForEpisodes(int value) {}

  private void ignoreModeForLive(int value) {}

  private void ignoreModeForLocal(int value) {}

  private void ignoreModeForMovie(int value) {}

  private void ignoreModeForSingleUrl(int value) {}

  private void ignoreCodeForLauncher(int value) {}

  private void ignoreCodeForDownload(int value) {}

  private void ignoreCodeForEpisodes(int value) {}

  private void ignoreCodeForLive(int value) {}

  private void ignoreCodeForLocal(int value) {}

  private void ignoreCodeForMovie(int value) {}

  private void ignoreCodeForSingleUrl(int value) {}

  private void ignoreValueForLauncher(int value) {}

  private void ignoreValueForDownload(int value) {}

  private void ignoreValueForEpisodes(int value) {}

  private void ignoreValueForLive(int value) {}

  private void ignoreValueForLocal(int value) {}

  private void ignoreValueForMovie(int value) {}

  private void ignoreValueForSingleUrl(int value) {}

  private void ignoreExceptionForLauncher(d0.P_2 exception) {}

  private void ignoreExceptionForDownload(d0.P_2 exception) {}

  private void ignoreExceptionForEpisodes(d0.P_2 exception) {}

  private void ignoreExceptionForLive(d0.P_2 exception) {}

  private void ignoreExceptionForLocal(d0.P_2 exception) {}

  private void ignoreExceptionForMovie(d0.P_2 exception) {}

  private void ignoreExceptionForSingleUrl(d0.P_2 exception) {}

  private void ignorePositionForLauncher(int reason, d0.W_2 oldPosition, d0.W_2 newPosition) {}

  private void ignorePositionForDownload(int reason, d0.W_2 oldPosition, d0.W_2 newPosition) {}

  private void ignorePositionForEpisodes(int reason, d0.W_2 oldPosition, d0.W_2 newPosition) {}

  private void ignorePositionForLive(int reason, d0.W_2 oldPosition, d0.W_2 newPosition) {}

  private void ignorePositionForLocal(int reason, d0.W_2 oldPosition, d0.W_2 newPosition) {}

  private void ignorePositionForMovie(int reason, d0.W_2 oldPosition, d0.W_2 newPosition) {}

  private void ignorePositionForSingleUrl(int reason, d0.W_2 oldPosition, d0.W_2 newPosition) {}

  private void ignoreEventForLauncher() {}

  private void ignoreEventForDownload() {}

  private void ignoreEventForEpisodes() {}

  private void ignoreEventForLive() {}

  private void ignoreEventForLocal() {}

  private void ignoreEventForMovie() {}

  private void ignoreEventForSingleUrl() {}

  private void ignoreSizeForLauncher(int width, int height) {}

  private void ignoreSizeForDownload(int width, int height) {}

  private void ignoreSizeForEpisodes(int width, int height) {}

  private void ignoreSizeForLive(int width, int height) {}

  private void ignoreSizeForLocal(int width, int height) {}

  private void ignoreSizeForMovie(int width, int height) {}

  private void ignoreSizeForSingleUrl(int width, int height) {}

  private void ignoreWindowForLauncher(d0.g0_2 window, int reason) {}

  private void ignoreWindowForDownload(d0.g0_2 window, int reason) {}

  private void ignoreWindowForEpisodes(d0.g0_2 window, int reason) {}

  private void ignoreWindowForLive(d0.g0_2 window, int reason) {}

  private void ignoreWindowForLocal(d0.g0_2 window, int reason) {}

  private void ignoreWindowForMovie(d0.g0_2 window, int reason) {}

  private void ignoreWindowForSingleUrl(d0.g0_2 window, int reason) {}

  private void ignoreTracksForLauncher(d0.m0_2 tracks) {}

  private void ignoreTracksForDownload(d0.m0_2 tracks) {}

  private void ignoreTracksForEpisodes(d0.m0_2 tracks) {}

  private void ignoreTracksForLive(d0.m0_2 tracks) {}

  private void ignoreTracksForLocal(d0.m0_2 tracks) {}

  private void ignoreTracksForMovie(d0.m0_2 tracks) {}

  private void ignoreTracksForSingleUrl(d0.m0_2 tracks) {}

  private void ignoreSelectionForLauncher(d0.o0_2 selection) {}

  private void ignoreSelectionForDownload(d0.o0_2 selection) {}

  private void ignoreSelectionForEpisodes(d0.o0_2 selection) {}

  private void ignoreSelectionForLive(d0.o0_2 selection) {}

  private void ignoreSelectionForLocal(d0.o0_2 selection) {}

  private void ignoreSelectionForMovie(d0.o0_2 selection) {}

  private void ignoreSelectionForSingleUrl(d0.o0_2 selection) {}

  private void ignoreVideoSizeForLauncher(d0.r0_2 videoSize) {}

  private void ignoreVideoSizeForDownload(d0.r0_2 videoSize) {}

  private void ignoreVideoSizeForEpisodes(d0.r0_2 videoSize) {}

  private void ignoreVideoSizeForLive(d0.r0_2 videoSize) {}

  private void ignoreVideoSizeForLocal(d0.r0_2 videoSize) {}

  private void ignoreVideoSizeForMovie(d0.r0_2 videoSize) {}

  private void ignoreVideoSizeForSingleUrl(d0.r0_2 videoSize) {}

  private void ignoreRatioForLauncher(float ratio) {}

  private void ignoreRatioForDownload(float ratio) {}

  private void ignoreRatioForEpisodes(float ratio) {}

  private void ignoreRatioForLive(float ratio) {}

  private void ignoreRatioForLocal(float ratio) {}

  private void ignoreRatioForMovie(float ratio) {}

  private void ignoreRatioForSingleUrl(float ratio) {}

  /**
   * Only reads kind into a local, so this callback changes nothing on any host activity.
   */
  @Override
  public final void A(int value, d0.G item) {
    int kind = this.kind;
  }

  @Override
  public final void B(d0.g0_2 window, int reason) {
    int kind = this.kind;
  }

  @Override
  public final void C(boolean flag) {
    int kind = this.kind;
  }

  @Override
  public final void D() {
    int kind = this.kind;
  }

  @Override
  public final void E(boolean flag) {
    int kind = this.kind;
  }

  @Override
  public final void F(d0.Q_2 entry) {
    int kind = this.kind;
  }

  @Override
  public final void I(List cueList) {
    int kind = this.kind;
  }

  @Override
  public final void J(d0.L_2 parameters) {
    int kind = this.kind;
  }

  @Override
  public final void K(int value, boolean flag) {
    int kind = this.kind;
  }

  @Override
  public final void L(int value, boolean flag) {
    int kind = this.kind;
  }

  @Override
  public final void N(float ratio) {
    int kind = this.kind;
  }

  @Override
  public final void P(int reason, d0.W_2 oldPosition, d0.W_2 newPosition) {
    int kind = this.kind;
  }

  /**
   * Called with the player's playing flag; the launcher host ignores it.
   */
  @Override
  public final void Q(boolean isPlaying) {
    // Every kind except 0 passes isPlaying straight to setKeepScreenOn on its playerView, so the
    // display is held awake while playing and released when paused or stalled.
    switch (kind) {
      case 0: break;
      // The break ends the call just as the returns below do, because nothing follows the switch.
      case 1: ((PlayerDownloadActivity) activity).playerView.setKeepScreenOn(isPlaying); break;
      case 2: ((PlayerEpisodesActivity) activity).playerView.setKeepScreenOn(isPlaying); return;
      case 3: ((PlayerLiveActivity) activity).playerView.setKeepScreenOn(isPlaying); return;
      case 4: ((PlayerLocalActivity) activity).playerView.setKeepScreenOn(isPlaying); return;
      case 5: ((PlayerMovieActivity) activity).playerView.setKeepScreenOn(isPlaying); return;
      default: ((PlayerSingleURLActivity) activity).playerView.setKeepScreenOn(isPlaying); return;
    }
  }

  @Override
  public final void b(d0.r0_2 videoSize) {
    int kind = this.kind;
  }

  @Override
  public final void g(int value) {
    int kind = this.kind;
  }

  @Override
  public final void h(int value) {
    int kind = this.kind;
  }

  /** Playback state: 2 buffering, 3 ready, 4 ended. */
  @Override
  public final void i(int state) {
    // host is read once, and each branch casts it to the class that kind selects; a wrong pairing
    // throws before any view is touched.
    AppCompatActivity host = this.activity;
    switch (kind) {
      case 0:
        // The launcher reacts only to the end of playback (4). It skips openNextScreen if the
        // activity is already finishing.
        if (state == 4) {
          LauncherActivity activity = (LauncherActivity) host;
          if (!activity.isFinishing()) {
            int status = LauncherActivity.DEFAULT_LAUNCH_TYPE;
            // openNextScreen is reached both here, at the end of playback, and in u on any error,
            // so the launcher moves on whether its clip finishes or fails.
            activity.openNextScreen();
          }
        }
        return;
      case 1:
        {
          PlayerDownloadActivity activity = (PlayerDownloadActivity) host;
          // The download host neither resets retryCount nor starts a timer, and it ignores the
          // ended state (4).
          if (state == 3) {
            // The loading view is hidden on ready (3) and shown on buffering (2). Other states
            // leave it as it is.
            activity.loadingView.setVisibility(View.GONE);
          } else if (state == 2) {
            activity.loadingView.setVisibility(View.VISIBLE);
          }
          return;
        }
      case 2:
        {
          PlayerEpisodesActivity activity = (PlayerEpisodesActivity) host;
          // On ready the episodes host hides the spinner, resets the retry count and may start the
          // one timer this activity keeps.
          if (state == 3) {
            activity.loadingView.setVisibility(View.GONE);
            // Resetting to 1 on ready gives the next failure a fresh run of retries in u;
            // otherwise a count left over from an earlier failure would carry into the next one.
            activity.retryCount = 1;
            // Boolean.TRUE.equals treats a null AppState.episodesTimerEnabled as false. Because
            // countDownTimer must be null, only the first ready state creates a timer: a later
            // buffer-then-ready cycle (2 then 3) finds the field set and skips this.
            if (!activity.isFinishing() && !activity.timerDisabled && activity.countDownTimer == null
                && Boolean.TRUE.equals(AppState.episodesTimerEnabled)) {
              // The timer gets the activity, its timerDuration and the constant 0. The value
              // returned by start() is what is stored in countDownTimer, so the field is set in
              // the same step that starts the timer.
              activity.countDownTimer = new PlayerCountDownTimer(activity, activity.timerDuration, 0).start();
            }
          } else if (state == 2) {
            activity.loadingView.setVisibility(View.VISIBLE);
          } else if (state == 4) {
            // The try covers the list lookup, the cast, removeSeek, the preference read and the
            // posting. A failure at any step skips every step after it.
            try {
              if (!activity.isFinishing()) {
                // This throws if selectedEpisodeIndex is outside episodeList or the item is not a
                // ChannelItem2. The catch below logs that case, so the end of playback never
                // crashes the activity.
                ChannelItem2 episode = (ChannelItem2) AppState.episodeList.get(AppState.selectedEpisodeIndex);
                // Called with the "epi_seek" key and the current episode's id and title, and only
                // while the activity is not finishing.
                activity.dbHelper.removeSeek("epi_seek", episode.id, episode.title);
                // Autoplay stays off unless the stored preference "is_autoplay_epg" is true; a
                // missing key reads as false.
                if (activity.sharedPref.prefs.getBoolean("is_autoplay_epg", false)) {
                  // The task runs on the main thread about 30 ms later, after this callback has
                  // returned, and it receives the activity rather than this forwarder.
                  new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(13, activity), 30L);
                }
              }
            } catch (Exception e) {
              // The exception is logged under the "PlayerEpisodesActivity" tag and not rethrown,
              // so the player's callback returns normally.
              Log.e("PlayerEpisodesActivity", "completion: ", e);
            }
          }
          return;
        }
      case 3:
        {
          PlayerLiveActivity activity = (PlayerLiveActivity) host;
          if (state == 3) {
            // On ready the live host also switches statusIcon to the pause drawable; u sets it
            // back to the play drawable when retries run out.
            activity.statusIcon.setImageResource(R.drawable.ic_player_pause);
            activity.loadingView.setVisibility(View.GONE);
            activity.retryCount = 1;
            // Same single-timer rule as the episodes branch, here gated by
            // AppState.liveTimerEnabled and built with the constant 1.
            if (!activity.isFinishing() && !activity.timerDisabled && activity.countDownTimer == null
                && Boolean.TRUE.equals(AppState.liveTimerEnabled)) {
              activity.countDownTimer = new PlayerCountDownTimer(activity, activity.timerDuration, 1).start();
            }
          } else if (state == 2) {
            activity.loadingView.setVisibility(View.VISIBLE);
          }
          return;
        }
      case 4:
        {
          PlayerLocalActivity activity = (PlayerLocalActivity) host;
          // The local host leaves retryCount alone here, which matches u, where a local error
          // stops playback at once without retrying.
          if (state == 3) {
            activity.loadingView.setVisibility(View.GONE);
            // Gated by AppState.localTimerEnabled, with a null flag read as false, and built with
            // the constant 2.
            if (!activity.isFinishing() && !activity.timerDisabled && activity.countDownTimer == null
                && Boolean.TRUE.equals(AppState.localTimerEnabled)) {
              activity.countDownTimer = new PlayerCountDownTimer(activity, activity.timerDuration, 2).start();
            }
          } else if (state == 2) {
            activity.loadingView.setVisibility(View.VISIBLE);
          }
          return;
        }
      case 5:
        {
          PlayerMovieActivity activity = (PlayerMovieActivity) host;
          if (state == 3) {
            activity.loadingView.setVisibility(View.GONE);
            // Movie and episodes both reset the count on ready, since both retry in u.
            activity.retryCount = 1;
            if (!activity.isFinishing() && !activity.timerDisabled && activity.countDownTimer == null
                && Boolean.TRUE.equals(AppState.movieTimerEnabled)) {
              activity.countDownTimer = new PlayerCountDownTimer(activity, activity.timerDuration, 3).start();
            }
          } else if (state == 2) {
            activity.loadingView.setVisibility(View.VISIBLE);
          } else if (state == 4 && !activity.isFinishing()) {
            try {
              activity.dbHelper.removeSeek("movie_seek", activity.movieId, activity.movieTitle);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          return;
        }
      default:
        {
          PlayerSingleURLActivity activity = (PlayerSingleURLActivity) host;
          if (state == 3) {
            activity.loadingView.setVisibility(View.GONE);
            activity.retryCount = 1;
            // Gated by AppState.singleUrlTimerEnabled and built with the constant 4.
            if (!activity.isFinishing() && !activity.timerDisabled && activity.countDownTimer == null
                && Boolean.TRUE.equals(AppState.singleUrlTimerEnabled)) {
              // Unlike the other hosts, this timer is built from timeoutMillis rather than
              // timerDuration.
              activity.countDownTimer = new PlayerCountDownTimer(activity, activity.timeoutMillis, 4).start();
            }
          } else if (state == 2) {
            activity.loadingView.setVisibility(View.VISIBLE);
          }
          return;
        }
    }
  }

  @Override
  public final void j(d0.m0_2 tracks) {
    int kind = this.kind;
  }

  @Override
  public final void k(d0.J_2 metadata) {
    int kind = this.kind;
  }

  @Override
  public final void l(d0.P_2 exception) {
    int kind = this.kind;
  }

  @Override
  public final void m(d0.c_2 attributes) {
    int kind = this.kind;
  }

  @Override
  public final void n(boolean flag) {
    int kind = this.kind;
  }

  @Override
  public final void o(int value) {
    int kind = this.kind;
  }

  @Override
  public final void p(f0.c_2 cues) {
    int kind = this.kind;
  }

  @Override
  public final void q(d0.U_2 timeline) {
    int kind = this.kind;
  }

  @Override
  public final void s(d0.J_2 metadata) {
    int kind = this.kind;
  }

  @Override
  public final void t(d0.o0_2 selection) {
    int kind = this.kind;
  }

  /** Playback error: retries up to five times where supported, then stops and reports it. */
  @Override
  public final void u(d0.P_2 exception) {
    AppCompatActivity host = this.activity;
    // Every branch first checks isFinishing, so an error arriving while the activity closes
    // changes nothing.
    switch (kind) {
      case 0:
        {
          LauncherActivity activity = (LauncherActivity) host;
          // The launcher does not inspect the exception; any error moves on exactly as the end of
          // playback does in i.
          if (!activity.isFinishing()) {
            int status = LauncherActivity.DEFAULT_LAUNCH_TYPE;
            activity.openNextScreen();
          }
          return;
        }
      case 1:
        {
          PlayerDownloadActivity activity = (PlayerDownloadActivity) host;
          if (!activity.isFinishing()) {
            // The download host does not retry. It stops the player and hides the loading view
            // before the message, so a spinner shown by a buffering state in i does not stay on
            // screen.
            activity.player.stop();
            activity.loadingView.setVisibility(View.GONE);
            // The message is player_error_format with exception.a() as its format argument.
            Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.player_error_format, exception.a()), 0);
          }
          return;
        }
      case 2:
        {
          PlayerEpisodesActivity activity = (PlayerEpisodesActivity) host;
          if (!activity.isFinishing()) {
            // Trace from a ready state: the count is 1, so errors find 1, 2, 3 and 4, store 2 to 5
            // and each schedule a retry. The next error finds 5, which fails the check, so
            // playback stops and the count goes back to 1.
            int retryCount = activity.retryCount;
            if (retryCount < 5) {
              Toast.makeText(activity,
                  activity.getString(R.string.player_retry_format, Integer.valueOf(activity.retryCount = retryCount + 1)), Toast.LENGTH_SHORT).show();
              // The retry task is built with 14 and this forwarder, not the activity, and runs on
              // the main thread after 600 ms.
              new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(14, this), 600L);
            } else {
              // Reset before stopping, so a later error, for example after the user starts
              // playback again, gets retries again.
              activity.retryCount = 1;
              activity.player.stop();
              activity.loadingView.setVisibility(View.GONE);
              Toast.makeText(activity, activity.getString(R.string.player_error_format, exception.a()), Toast.LENGTH_SHORT).show();
            }
          }
          return;
        }
      case 3:
        {
          PlayerLiveActivity activity = (PlayerLiveActivity) host;
          if (!activity.isFinishing()) {
            int retryCount = activity.retryCount;
            if (retryCount < 5) {
              Toast.makeText(activity,
                  activity.getString(R.string.player_retry_format, Integer.valueOf(activity.retryCount = retryCount + 1)), Toast.LENGTH_SHORT).show();
              // Same retry path as the episodes host, but the task is built with 15.
              new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(15, this), 600L);
            } else {
              activity.retryCount = 1;
              activity.player.stop();
              // When the live host gives up, it shows errorView and hides the controls, the info
              // view and the spinner. statusIcon is set to the play drawable and then hidden, so
              // it is ready when shown again.
              activity.errorView.setVisibility(View.VISIBLE);
              activity.controlsView.setVisibility(View.GONE);
              activity.infoView.setVisibility(View.GONE);
              activity.statusIcon.setImageResource(R.drawable.ic_player_play);
              activity.statusIcon.setVisibility(View.GONE);
              activity.loadingView.setVisibility(View.GONE);
              Toast.makeText(activity, activity.getString(R.string.player_error_format, exception.a()), Toast.LENGTH_SHORT).show();
            }
          }
          return;
        }
      case 4:
        {
          PlayerLocalActivity activity = (PlayerLocalActivity) host;
          if (!activity.isFinishing()) {
            // Like the download host, the local host stops at the first error with no retry.
            activity.player.stop();
            activity.loadingView.setVisibility(View.GONE);
            Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.player_error_format, exception.a()), 0);
          }
          return;
        }
      case 5:
        {
          PlayerMovieActivity activity = (PlayerMovieActivity) host;
          if (!activity.isFinishing()) {
            int retryCount = activity.retryCount;
            if (retryCount < 5) {
              Toast.makeText(activity,
                  activity.getString(R.string.player_retry_format, Integer.valueOf(activity.retryCount = retryCount + 1)), Toast.LENGTH_SHORT).show();
              // Same retry count and 600 ms delay as above; the task is built with 16.
              new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(16, this), 600L);
            } else {
              // After the limit, only the spinner is hidden; unlike the live host, no error view
              // is shown.
              activity.retryCount = 1;
              activity.player.stop();
              activity.loadingView.setVisibility(View.GONE);
              Toast.makeText(activity, activity.getString(R.string.player_error_format, exception.a()), Toast.LENGTH_SHORT).show();
            }
          }
          return;
        }
      default:
        {
          PlayerSingleURLActivity activity = (PlayerSingleURLActivity) host;
          if (!activity.isFinishing()) {
            int retryCount = activity.retryCount;
            if (retryCount < 5) {
              Toast.makeText(activity,
                  activity.getString(R.string.player_retry_format, Integer.valueOf(activity.retryCount = retryCount + 1)), Toast.LENGTH_SHORT).show();
              // Single-URL retries use a task built with 17, after the same 600 ms delay.
              new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(17, this), 600L);
            } else {
              // The same reset-then-stop order as the other retrying hosts, so the count is back
              // at 1 before the final message.
              activity.retryCount = 1;
              activity.player.stop();
              activity.loadingView.setVisibility(View.GONE);
              Toast.makeText(activity, activity.getString(R.string.player_error_format, exception.a()), Toast.LENGTH_SHORT).show();
            }
          }
          return;
        }
    }
  }

  /**
   * Like every callback here except Q, i and u, this only reads kind.
   */
  @Override
  public final void x(boolean flag) {
    int kind = this.kind;
  }

  /**
   * The width and height are not used by any host.
   */
  @Override
  public final void y(int width, int height) {
    int kind = this.kind;
  }

  /**
   * The commands argument is not passed to any host.
   */
  @Override
  public final void z(d0.T_2 commands) {
    int kind = this.kind;
  }
}
