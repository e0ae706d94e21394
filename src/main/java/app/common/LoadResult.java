package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.callbacks.LoadStartListener;
import app.database.StorageHelper;
import app.listeners.ThemeRequestHelper;
import app.player2.CompletionCallback;
import app.player2.Section;

import com.welmetro.rebuild.R;

import headers.HeadersBuilder;
import httpclient.RequestUrl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Three roles by constructor. Kind 2: a brand catalog (all entries, sections, category rows,
 * favourites, banner items). Kind 5: a request builder for DownloadService's HTTP call. The dialog
 * constructor: the answer of one section load (DataLoader), which closes the loading dialog,
 * stamps the section's date on success and tells the screen.
 */
public final class LoadResult implements LoadStartListener {
    public final int kind;

    // Kind 2
    public final ArrayList allItems = new ArrayList();
    public final ArrayList<Section> sections = new ArrayList<>();
    public final ArrayList categoryRows = new ArrayList();
    public final ArrayList favourites = new ArrayList();
    public final ArrayList bannerItems = new ArrayList();

    // Kind 5
    public RequestUrl url;
    public String method = "GET";
    public Object body;
    public Object headers = new HeadersBuilder();
    public Object tags = new LinkedHashMap();

    // Section load
    public Dialog dialog;
    public Activity activity;
    public StorageHelper storage;
    public String dateKey;
    public CompletionCallback callback;

    public LoadResult(int kind) {
        this.kind = kind;
    }

    public LoadResult(Dialog dialog, Activity activity, StorageHelper storage, String dateKey, CompletionCallback callback) {
        this.kind = 0;
        this.dialog = dialog;
        this.activity = activity;
        this.storage = storage;
        this.dateKey = dateKey;
        this.callback = callback;
    }

    public LoadResult url(String url) {
        this.url = new RequestUrl(url);
        return this;
    }

    public LoadResult method(String method, Object body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public ThemeRequestHelper build() {
        return new ThemeRequestHelper(url, method, (HeadersBuilder) headers, body, (Map) tags);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    /** "1" loaded; "3" failed with the server's own message; anything else failed. */
    @Override
    public void onResult(String status, String message) {
        dismiss();
        if (activity.isFinishing()) return;
        boolean success = "1".equals(status);
        if (success) {
            storage.saveTimestamp(dateKey);
        } else if ("3".equals(status)) {
            Toasty.makeText(activity, true, message, 0);
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_update), Toast.LENGTH_SHORT).show();
        }
        callback.onCompleted(success);
    }
}
