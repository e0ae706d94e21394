package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.nemosofts.material.Toasty;

import app.content.RemoteFetchTask;
import app.database.StorageHelper;
import app.episodes.EpisodeListDialog;
import app.listeners.ActivityTask;
import app.listeners.ClickListener2;
import app.lists.ListListener;
import app.models.LoginRequest;
import app.models.ServerInfo;
import app.models.UserInfo;
import app.player.VisibilityListener;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.state.AppState;
import app.ui.dialog.CancelCallback;
import app.ui.dialog.SelectionListener;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.DetailsMovieActivity;
import com.welmetro.rebuild.activity.CatchUpEpgActivity;
import com.welmetro.rebuild.activity.DialogActivity;
import com.welmetro.rebuild.activity.DownloadActivity;
import com.welmetro.rebuild.activity.EPGOneActivity;
import com.welmetro.rebuild.activity.EPGTwoActivity;
import com.welmetro.rebuild.activity.PlayerEpisodesActivity;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;
import com.welmetro.rebuild.activity.PlaylistActivity;
import com.welmetro.rebuild.activity.SettingAutomationActivity;
import com.welmetro.rebuild.activity.UsersListActivity;
import com.welmetro.rebuild.util.player.CustomPlayerView;

import java.util.ArrayList;

/**
 * One object for many screens' callbacks; kind picks the case and the type target holds.
 * 0 wraps the extractor registry of a progressive source; 2 takes a catch-up stream's guide and
 * with 13, 16, 18, 20, 21 and 25 carries its screen to the adapters' click handlers; 3 and 5 take a storage permission result; 4 goes
 * on past the upgrade dialog; 6 and 7 pick a guide channel; 14 and 29 follow the player controls;
 * 15 signs the user out; 17 stores the days between automatic updates; 22 takes the blurred
 * featured image; 24 signs in as a stored user; 26 plays a picked episode.
 */
public final class ActivityActionListener implements VisibilityListener, ActivityResultCallback,
        SelectionListener, CancelCallback, Runnable, BitmapLoadListener, LoadCallback, ListListener {
    public final int kind;
    public final Object target;
    /** Kind 24: the account being signed in. */
    public LoginRequest user;

    public ActivityActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** A row of the list that this listener serves was clicked. */
    public void onPositionSelected(int position) {
        switch (kind) {
            case 6: {
                EPGOneActivity activity = (EPGOneActivity) target;
                // Choosing the channel already shown does not reload its guide.
                if (position == activity.index) return;
                activity.index = position;
                activity.sections.clear();
                activity.loadLogo();
                break;
            }
            case 7:
                ((EPGTwoActivity) target).selectLive(position);
                break;
            case 24:
                signIn(position);
                break;
            case 26: {
                EpisodeListDialog episodeDialog = (EpisodeListDialog) target;
                ((Dialog) episodeDialog.dialog).dismiss();
                AppState.selectedEpisodeIndex = position;
                ((PlayerEpisodesActivity) episodeDialog.context).playEpisode(position);
                break;
            }
            default:
                break;
        }
    }

    /** Kind 24: the stored account at index signs in again, a playlist by reloading it. */
    private void signIn(int index) {
        UsersListActivity activity = (UsersListActivity) target;
        if (!AppUtils.isNetworkAvailable(activity)) {
            Toasty.makeText(activity, true, activity.getString(R.string.err_internet_not_connected), 0);
            return;
        }
        user = (LoginRequest) activity.users.get(index);
        if ("playlist".equals(user.userType)) {
            new RemoteFetchTask(activity, Boolean.FALSE, user.userUrl, this).execute();
        } else {
            new RemoteFetchTask(this, user.userUrl, AppUtils.buildRequestParams(user.userName, user.userPass)).execute();
        }
    }

    @Override
    public void onStart() {
        if (kind == 24) {
            ((UsersListActivity) target).progressDialog.show();
        }
    }

    @Override
    public void onLoginResult(String status, UserInfo userInfo, ServerInfo serverInfo, String message) {
        UsersListActivity activity = (UsersListActivity) target;
        if (activity.isFinishing()) return;
        activity.progressDialog.dismiss();
        if (!"1".equals(status)) {
            Toasty.makeText(activity, true, activity.getString(R.string.err_login_failed), 0);
            return;
        }
        StorageHelper settings = activity.settings;
        settings.saveLoginDetails(userInfo, serverInfo);
        settings.setLoginType("xui".equals(user.userType) ? "one_ui" : "stream");
        settings.saveAnyName(user.anyName);
        settings.editor.putString("user_id", user.id);
        settings.editor.putBoolean("islogged", true);
        settings.editor.apply();
        AppUtils.launchHome(activity);
    }

    @Override
    public void onListLoaded(ArrayList items) {
        // Kind 2: the stream's whole guide; its days are then listed.
        if (kind == 2) {
            CatchUpEpgActivity activity = (CatchUpEpgActivity) target;
            activity.items.addAll(items);
            new ActivityTask(activity, 2).execute();
        }
    }

    @Override
    public void onPlaylistResult(String status, String message, ArrayList playlist) {
        UsersListActivity activity = (UsersListActivity) target;
        if (activity.isFinishing()) return;
        activity.progressDialog.dismiss();
        if (!"1".equals(status) || playlist.isEmpty()) {
            Toasty.makeText(activity, true, activity.getString(R.string.err_no_data_found), 0);
            return;
        }
        new StorageHelper(activity, 0).savePlaylist(playlist);
        activity.settings.setLoginType("playlist");
        activity.settings.saveAnyName(user.anyName);
        activity.settings.editor.putString("user_id", user.id);
        activity.settings.editor.apply();
        Intent intent = new Intent(activity, PlaylistActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (kind == 29) {
            ((CustomPlayerView) target).updateLevelPanels(visibility);
            return;
        }
        PlayerSingleURLActivity activity = (PlayerSingleURLActivity) target;
        // Back hides the controls only while they show.
        activity.controlsOnBackEnabled = visibility == View.VISIBLE;
        AppUtils2.setSystemBarsVisible(activity, activity.playerView, visibility == View.VISIBLE);
    }

    /** Kinds 3 and 5: the storage permission's answer. */
    @Override
    public void onActivityResult(Object result) {
        // Without the permission nothing is loaded.
        if (!Boolean.TRUE.equals(result)) {
            return;
        }
        if (kind == 3) {
            // The download that asked for the permission goes on.
            new ClickListener2((DetailsMovieActivity) target, 6).onClick(null);
        } else {
            new ActivityTask((DownloadActivity) target, 5).execute();
        }
    }

    /** Kind 17: the number of days picked in the grid dialog. */
    @Override
    public void onSelected(int value) {
        SettingAutomationActivity activity = (SettingAutomationActivity) target;
        activity.preferences.editor.putInt("add_data", value).apply();
        activity.addDataCount = value;
        activity.countLabel.setText(activity.getResources().getQuantityString(R.plurals.auto_download, value, Integer.valueOf(value)));
    }

    /** Kind 15: the user signs out (the playlist screen and the settings tile) to the users list. */
    @Override
    public void onLogout() {
        Activity activity = (Activity) target;
        StorageHelper settings = new StorageHelper(activity, 1);
        Intent intent = new Intent(activity, UsersListActivity.class);
        if (settings.isLogged()) {
            new StorageHelper(activity, 0).clearAll();
            settings.clearLoginData();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /** Kind 4: the upgrade dialog was closed without upgrading, so start-up goes on. */
    @Override
    public void run() {
        ((DialogActivity) target).checkLoginAndNavigate();
    }

    /** Kind 22: the blurred featured image tints the home screen's gradient. */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        app.listeners.StreamPhoneBitmapCallback callback = (app.listeners.StreamPhoneBitmapCallback) target;
        if (callback.activity.isFinishing()) return;
        callback.activity.showGradient(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Override
    public void onLoadFailed() {
        ((app.listeners.StreamPhoneBitmapCallback) target).onLoadFailed();
    }
}
