/*
 * Routes a system back press to per-screen behaviour. Each instance holds one target object and an
 * integer kind, and handleOnBackPressed passes straight to performAction, whose switch casts
 * target to the matching type. Most kinds only show an alert dialog through DialogHelper. A few
 * close a search panel, dismiss a showing dialog, tear down radio playback, step a WebView back,
 * or unwind the phone stream screen before finishing. The activity constructor registers the
 * callback as enabled, while the F_2 constructor starts it disabled with kind 25, which lands in
 * the default branch.
 */
package app.listeners;

import android.app.Dialog;
import android.media.AudioFocusRequest;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.F_2;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.AddPlaylistActivity;
import com.welmetro.rebuild.activity.AddSingleURLActivity;
import com.welmetro.rebuild.activity.BrandBrowseActivity;
import com.welmetro.rebuild.activity.DeviceSelectActivity;
import com.welmetro.rebuild.activity.LocalStorageActivity;
import com.welmetro.rebuild.activity.PlayerEpisodesActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;
import com.welmetro.rebuild.activity.PlaylistActivity;
import com.welmetro.rebuild.activity.RadioActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;
import com.welmetro.rebuild.activity.SignInActivity;
import com.welmetro.rebuild.activity.SignInCodeActivity;
import com.welmetro.rebuild.activity.SignInDeviceActivity;
import com.welmetro.rebuild.activity.SingleStreamActivity;
import com.welmetro.rebuild.activity.StreamPhoneActivity;
import com.welmetro.rebuild.activity.UiBlackPantherActivity;
import com.welmetro.rebuild.activity.UiChristmasActivity;
import com.welmetro.rebuild.activity.UiGlossyActivity;
import com.welmetro.rebuild.activity.UiHalloweenActivity;
import com.welmetro.rebuild.activity.UiMovieActivity;
import com.welmetro.rebuild.activity.UiOneActivity;
import com.welmetro.rebuild.activity.UiStreamActivity;
import com.welmetro.rebuild.activity.UiVUIActivity;
import com.welmetro.rebuild.activity.UsersListActivity;
import com.welmetro.rebuild.activity.WebActivity;

import app.ui.dialog.DialogHelper;
import base.BaseActivity;
import app.events.ChangeListener;
import dialogs.DialogHolder;
import androidx.media3.exoplayer.ExoPlayer;
import app.state.AppState;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ClickDispatcher extends androidx.activity.OnBackPressedCallback {

    /**
     * Index into the switch in performAction. It must match the runtime type of target, because
     * each case casts target without a check and a mismatch throws ClassCastException.
     */
    public int kind;
    public ChangeListener listener;
    public Object target;

    public final CopyOnWriteArrayList listeners;

    /**
     * Builds an enabled callback for an activity screen. kind must be 0 to 24 to reach an activity
     * branch; any other value falls into the default case, which casts target to F_2.
     */
    public ClickDispatcher(BaseActivity activity, int kind) {
        this(true);
        this.kind = kind;
        this.target = activity;
    }

    /**
     * Base constructor used by the other two. enabled is passed to OnBackPressedCallback, and a
     * disabled callback receives no back presses until it is enabled.
     */
    public ClickDispatcher(boolean enabled) {
        super(enabled);
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override
    public void handleOnBackPressed() {
        // Back presses delegate to performAction, so the same logic can also run through a direct
        // call.
        performAction();
    }

    // Handles a back press for the screen held in target, chosen by kind.
    public final void performAction() {
        switch (this.kind) {
            case 0:
                DialogHelper.showAlertDialog((AddPlaylistActivity) this.target);
                return;
            case 1:
                DialogHelper.showAlertDialog((AddSingleURLActivity) this.target);
                return;
            case 2:
                BrandBrowseActivity brandBrowseActivity = (BrandBrowseActivity) this.target;
                // Back first closes the search container if it is visible. The activity finishes
                // only when the container is already hidden.
                if (brandBrowseActivity.findViewById(R.id.searchContainer).getVisibility() == View.VISIBLE) {
                    brandBrowseActivity.hideSearch();
                    return;
                } else {
                    brandBrowseActivity.finish();
                    return;
                }
            case 3:
                DialogHelper.showAlertDialog((DeviceSelectActivity) this.target);
                return;
            case 4:
                DialogHelper.showAlertDialog((LocalStorageActivity) this.target);
                return;
            case 5: {
                PlayerEpisodesActivity playerEpisodesActivity = (PlayerEpisodesActivity) this.target;
                // The episodes and live player screens share this pattern. When a dialog in
                // dialogHolder is showing, back only dismisses it and the screen stays open. With
                // no holder, no dialog or a hidden dialog, the activity finishes.
                DialogHolder holder = playerEpisodesActivity.dialogHolder;
                if (holder != null) {
                    Dialog dialog = (Dialog) holder.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        DialogHolder currentHolder = playerEpisodesActivity.dialogHolder;
                        Dialog currentDialog = (Dialog) currentHolder.dialog;
                        if (currentDialog != null && currentDialog.isShowing()) {
                            ((Dialog) currentHolder.dialog).dismiss();
                        }
                        return;
                    }
                }
                playerEpisodesActivity.finish();
                return;
            }
            case 6: {
                PlayerLiveActivity playerLiveActivity = (PlayerLiveActivity) this.target;
                DialogHolder holder = playerLiveActivity.dialogHolder;
                if (holder != null) {
                    Dialog dialog = (Dialog) holder.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        DialogHolder currentHolder = playerLiveActivity.dialogHolder;
                        Dialog currentDialog = (Dialog) currentHolder.dialog;
                        if (currentDialog != null && currentDialog.isShowing()) {
                            ((Dialog) currentHolder.dialog).dismiss();
                        }
                        return;
                    }
                }
                playerLiveActivity.finish();
                return;
            }
            case 7:
                DialogHelper.showAlertDialog((PlaylistActivity) this.target);
                return;
            case 8:
                RadioActivity radioActivity = (RadioActivity) this.target;
                try {
                    // The playing flag in AppState is reset, and the same FALSE value is passed on
                    // to notifyPlaybackState.
                    Boolean playing = AppState.playing = Boolean.FALSE;
                    ((ExoPlayer) radioActivity.player).setPlayWhenReady(false);
                    radioActivity.notifyPlaybackState(playing);
                    ((ExoPlayer) radioActivity.player).stop();
                    ((ExoPlayer) radioActivity.player).release();
                    radioActivity.player = null;
                    // On API 26 and later, focus is abandoned with an AudioFocusRequest built
                    // around the same focus listener. Older versions use the listener-based
                    // abandonAudioFocus call.
                    if (Build.VERSION.SDK_INT >= 26) {
                        SystemHelper.placeholder();
                        AudioFocusRequest focusRequest = SystemHelper.newFocusRequestBuilder()
                                .setOnAudioFocusChangeListener(radioActivity.focusListener)
                                .build();
                        SystemHelper.abandonFocus(radioActivity.audioManager, focusRequest);
                    } else {
                        radioActivity.audioManager.abandonAudioFocus(radioActivity.focusListener);
                    }
                    radioActivity.unregisterReceiver(radioActivity.receiver1);
                    radioActivity.unregisterReceiver(radioActivity.receiver2);
                } catch (Exception e) {
                    Log.e("RadioActivity", "Failed to unregister receiver", e);
                }
                radioActivity.finish();
                return;
            case 9:
                DialogHelper.showAlertDialog((SelectPlayerActivity) this.target);
                return;
            case 10:
                DialogHelper.showAlertDialog((SignInActivity) this.target);
                return;
            case 11:
                DialogHelper.showAlertDialog((SignInCodeActivity) this.target);
                return;
            case 12:
                DialogHelper.showAlertDialog((SignInDeviceActivity) this.target);
                return;
            case 13:
                DialogHelper.showAlertDialog((SingleStreamActivity) this.target);
                return;
            case 14:
                StreamPhoneActivity streamPhoneActivity = (StreamPhoneActivity)
                        this.target;
                // Back unwinds the phone stream screen one layer at a time, in this order: a
                // visible news banner is hidden, a tab other than 0 returns to tab 0, a selected
                // section is cleared and the content updated, and a section other than "home"
                // switches to home. Only on the home section with nothing else open does the
                // activity finish. For example, on tab 2 with a section selected, the first press
                // selects tab 0 and the second clears the section.
                if (streamPhoneActivity.findViewById(R.id.appNewsBanner).getVisibility()
                        == View.VISIBLE) {
                    streamPhoneActivity.hideBanner();
                    return;
                } else if (streamPhoneActivity.currentTab != 0) {
                    streamPhoneActivity.selectTab(0);
                    return;
                } else if (streamPhoneActivity.selectedSection != null) {
                    streamPhoneActivity.selectedSection = null;
                    streamPhoneActivity.updateContent();
                    return;
                } else if (!"home".equals(streamPhoneActivity.section)) {
                    streamPhoneActivity.switchSection("home");
                    return;
                } else {
                    streamPhoneActivity.finish();
                    return;
                }
            case 15:
                DialogHelper.showAlertDialog((UiBlackPantherActivity) this.target);
                return;
            case 16:
                DialogHelper.showAlertDialog((UiChristmasActivity) this.target);
                return;
            case 17:
                DialogHelper.showAlertDialog((UiGlossyActivity) this.target);
                return;
            case 18:
                DialogHelper.showAlertDialog((UiHalloweenActivity) this.target);
                return;
            case 19:
                DialogHelper.showAlertDialog((UiMovieActivity) this.target);
                return;
            case 20:
                DialogHelper.showAlertDialog((UiOneActivity) this.target);
                return;
            case 21:
                DialogHelper.showAlertDialog((UiStreamActivity) this.target);
                return;
            case 22:
                DialogHelper.showAlertDialog((UiVUIActivity) this.target);
                return;
            case 23:
                DialogHelper.showAlertDialog((UsersListActivity) this.target);
                return;
            case 24:
                WebActivity webActivity = (WebActivity) this.target;
                WebView webView = webActivity.webView;
                // A null WebView, or one with no history, finishes the activity. Otherwise back
                // moves one step through the page history.
                if (webView == null || !webView.canGoBack()) {
                    webActivity.finish();
                    return;
                } else {
                    webActivity.webView.goBack();
                    return;
                }
            default:
                // Reached by kind 25 from the F_2 constructor, and by any other value outside 0 to
                // 24.
                F_2 manager = (F_2) this.target;
                manager.y(true);
                if (manager.h_2.a) {
                    manager.M();
                    return;
                } else {
                    manager.g.c();
                    return;
                }
        }
    }

    /**
     * Builds a disabled callback for an F_2 target with kind 25, which only the default branch
     * handles. It receives back presses only after it is enabled.
     */
    public ClickDispatcher(F_2 manager) {
        this(false);
        this.kind = 25;
        this.target = manager;
    }
}
