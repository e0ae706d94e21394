package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.GetActivity;
import com.welmetro.rebuild.activity.PlaylistActivity;
import com.welmetro.rebuild.activity.SignInCodeActivity;
import com.welmetro.rebuild.activity.SignInDeviceActivity;

import java.util.ArrayList;

import adapters.CategoryClickListener;
import adapters.CategoryListener;
import adapters.ItemPositionListener;
import adapters.ItemSelectListener;
import app.callbacks.LoadCallback;
import app.callbacks.MovieDataCallback;
import app.data.LoadListener;
import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import dialogs.LoadingDialog;
import app.item.CategoryEntry;
import app.lists.ListListener;
import app.models.LoginRequest;
import app.models.ServerInfo;
import app.models.UserInfo;
import app.network.RequestParams;
import app.player2.AppUtils;
import app.player2.ForegroundTracker;

/**
 * A small holder that screens and tasks tag with what they need:
 * - (Context): builds the requests a sign-in screen sends to the app's panel (api.php);
 * - (Activity, 20, callback): a screen's list; a pick is handed on to the callback unless it
 *   comes within 20 ms of the last one (a repeated remote key);
 * - (owner, value, kind, flag): a task callback; kind 6 receives GetActivity's playlist (value =
 *   its url), kinds 7 and 8 the login of the account an activation code or device id resolved
 *   to (value = the CategoryEntry), kind 11 an episode artwork load, kind 18 ForegroundTracker's
 *   ad check (value = the loader's one-slot array).
 */
public final class TaggedHolder implements LoadCallback, ListListener, LoadListener, MovieDataCallback {

    public final Object owner;
    public final Object value;
    public final int kind;
    public final boolean flag;
    public final int pageSize;
    public final Object callback;
    public Object secondary;
    public int selectedPosition = -1;

    public TaggedHolder(Context context) {
        this(context, null, -1, false, 0, null);
    }

    public TaggedHolder(Activity activity, int pageSize, Object callback) {
        this(activity, null, -1, false, pageSize, callback);
    }

    public TaggedHolder(Object owner, Object value, int kind, boolean flag) {
        this(owner, value, kind, flag, 0, null);
    }

    private TaggedHolder(Object owner, Object value, int kind, boolean flag, int pageSize, Object callback) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
        this.flag = flag;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    // ---- panel requests ----

    /** An api.php request: the panel method and its user, password, server url and code. */
    public RequestParams buildRequestBody(String method, String username, String password, String url, String code) {
        RequestParams p = new RequestParams();
        p.add("method", method);
        p.add("username", username);
        p.add("password", password);
        p.add("url", url);
        p.add("code", code);
        return p;
    }

    public RequestParams fetchApiResponse(String method, String username, String password, String url, String code) {
        return buildRequestBody(method, username, password, url, code);
    }

    // ---- grid selection (kind 20: a screen's list; pageSize is the lock time in ms) ----

    private long lockedUntil = 0L;

    /** Records the pick and tells whether it may go on: a pick within the lock time is dropped. */
    private boolean pick(int position) {
        selectedPosition = position;
        long now = android.os.SystemClock.uptimeMillis();
        if (now < lockedUntil) return false;
        lockedUntil = now + pageSize;
        return true;
    }

    /** Categories: opens the picked category's guide. */
    public void select(int position) {
        if (pick(position)) ((ItemSelectListener) callback).onItemSelected(position);
    }

    /** Catch-up: opens the picked category. */
    public void load(int position) {
        if (pick(position)) ((CategoryClickListener) callback).onCategoryClick(position);
    }

    /** Live TV: plays the picked channel. */
    public void setSelected(int position) {
        if (pick(position)) ((CategoryListener) callback).onPlay(position);
    }

    /** Films: opens the picked film. */
    public void setSelectedPosition(int position) {
        if (pick(position)) ((ItemPositionListener) callback).onItemClick(position);
    }

    public void selectPosition(int position) {
        if (pick(position) && callback instanceof ItemPositionListener) ((ItemPositionListener) callback).onItemClick(position);
    }

    public void handleItemClick(int position) {
        if (pick(position) && callback instanceof ItemPositionListener) ((ItemPositionListener) callback).onItemClick(position);
    }

    // ---- task callbacks ----

    @Override
    public void onStart() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Kinds 7 and 8: the account an activation code (SignInCodeActivity) or a device id
     * (SignInDeviceActivity) resolved to signed in; it is stored and home opens.
     */
    @Override
    public void onLoginResult(String status, UserInfo userInfo, ServerInfo serverInfo, String message) {
        Activity activity;
        StorageHelper settings;
        LoadingDialog dialog;
        if (kind == 7) {
            SignInCodeActivity a = (SignInCodeActivity) owner;
            activity = a;
            settings = a.settings;
            dialog = a.dialogHelper;
        } else if (kind == 8) {
            SignInDeviceActivity a = (SignInDeviceActivity) owner;
            activity = a;
            settings = a.settings;
            dialog = a.dialogHelper;
        } else {
            return;
        }
        if (activity.isFinishing()) return;
        if (dialog != null) dialog.dismiss();
        if (!"1".equals(status)) {
            Toasty.makeText(activity, true, activity.getString(R.string.error_logged_id), 0);
            return;
        }
        CategoryEntry entry = (CategoryEntry) value;
        DatabaseHelper2 db = new DatabaseHelper2(activity);
        String userId = db.createAccount(new LoginRequest("", entry.username, entry.username, entry.password, entry.url, "stream"));
        db.close();
        SharedPreferences.Editor editor = settings.editor;
        editor.putString("user_id", userId);
        editor.putBoolean("first_open", false);
        editor.putBoolean("islogged", true);
        editor.putBoolean("autologin", true);
        editor.apply();
        settings.saveLoginDetails(userInfo, serverInfo);
        settings.setLoginType("stream");
        settings.saveAnyName(entry.username);
        Toast.makeText(activity, activity.getString(R.string.logged_in_successfully), Toast.LENGTH_SHORT).show();
        AppUtils.launchHome(activity);
    }

    /** Kind 11: an episode's artwork; the request's own placeholder covers a failure. */
    @Override
    public void onDismiss() {
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onListLoaded(ArrayList items) {
    }

    /** Kind 6: GetActivity's playlist arrived; it is stored and the playlist screen opens. */
    @Override
    public void onPlaylistResult(String status, String message, ArrayList playlist) {
        if (kind != 6) return;
        GetActivity activity = (GetActivity) owner;
        if (activity.isFinishing()) return;
        activity.progressDialog.dismiss();
        if (!"1".equals(status) || playlist.isEmpty()) {
            Toasty.makeText(activity, true, message == null || message.isEmpty()
                    ? activity.getString(R.string.error_logged_id) : message, 0);
            return;
        }
        activity.cacheHelper.savePlaylist(playlist);
        String url = (String) value;
        activity.dbHelper.createAccount(new LoginRequest("", url, url, url, url, "playlist"));
        activity.sharedPref.setLoginType("playlist");
        activity.sharedPref.saveAnyName(url);
        Intent intent = new Intent(activity, PlaylistActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Kind 18: the ad check finished; no ad is shown and the next check is scheduled. */
    @Override
    public void onLoadResult(String response) {
        if (kind != 18) return;
        ForegroundTracker tracker = (ForegroundTracker) owner;
        tracker.adShowing = false;
        tracker.rescheduleIdleCheck();
    }
}
