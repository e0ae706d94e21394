/*
 * Runs one load-or-save cycle for one of ten screens in three steps. onPreExecute puts the screen
 * into a busy state. doInBackground fills that screen's own lists, or writes or deletes data, and
 * returns a flag. onPostExecute clears the busy state and builds an adapter over the same lists.
 * The steps keep no state of their own: everything passes through public fields of host2, so lists
 * filled in the background step are exactly what the last step reads. Modes 0 to 7 name the same
 * screen in all three methods. Mode 8 and any other value appear only in the last two.
 */
package app.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

import app.callbacks.ActivityActionListener;
import adapters.ChannelListAdapter;
import adapters.DownloadAdapter;
import adapters.ListItemAdapter;
import adapters.MixedItemAdapter;
import adapters.UserListAdapter;
import base.BaseActivity;
import app.media.CallbackDispatcher;
import app.models.DateFilter;
import app.models.DownloadItem;
import models.LocalFileItem;
import app.models.StreamItem;
import app.player2.AppUtils;
import app.player2.BaseTask;

import com.welmetro.rebuild.activity.AddSingleURLActivity;
import com.welmetro.rebuild.activity.CatchUpActivity;
import com.welmetro.rebuild.activity.CatchUpEpgActivity;
import com.welmetro.rebuild.activity.CatchUpLiveActivity;
import com.welmetro.rebuild.activity.CategoriesActivity;
import com.welmetro.rebuild.activity.DownloadActivity;
import com.welmetro.rebuild.activity.LocalStorageActivity;
import com.welmetro.rebuild.activity.SettingClearDataActivity;
import com.welmetro.rebuild.activity.SingleStreamActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Background task shared by several screens; the mode selects which screen's
 * data is loaded or saved. The background step returns "1" on success, "0" otherwise.
 */
public final class ActivityTask extends BaseTask {

    /**
     * Chooses the screen, and with it the concrete type host2 is cast to in every method. A
     * mismatch, such as mode 5 with a CategoriesActivity, throws ClassCastException at the first
     * cast.
     */
    public final int mode;
    /**
     * The screen whose public fields are read and written in every step. The background step
     * appends to its lists rather than replacing them, and only mode 5 clears its list first, in
     * onPreExecute.
     */
    public final BaseActivity host2;

    public ActivityTask(BaseActivity activity, int t) {
        this.mode = t;
        this.host2 = activity;
    }

    /**
     * Puts the screen into its loading state before any data work. Mode 8 and the users-list
     * default have no case here, which matches onPostExecute dismissing no dialog for them.
     */
    @Override
    public void onPreExecute() {
        switch (mode) {
            case 0 -> {
                AddSingleURLActivity activity = (AddSingleURLActivity) host2;
                // The form stays disabled through the save. onPostExecute re-enables it only on
                // failure; on success it stays disabled while the delayed runnable runs.
                AddSingleURLActivity.setFormEnabled(activity, false);
                activity.progressDialog.show();
            }
            case 1 -> ((CatchUpActivity) host2).loadingDialog.show();
            case 2 -> ((CatchUpEpgActivity) host2).loadingDialog.show();
            case 3 -> ((CatchUpLiveActivity) host2).loadingDialog.show();
            case 4 -> ((CategoriesActivity) host2).loadingDialog.show();
            case 5 -> {
                DownloadActivity activity = (DownloadActivity) host2;
                // The background step only appends, so the old list is emptied first. Both the
                // empty view and the list stay hidden until onPostExecute runs.
                activity.downloadItems.clear();
                activity.emptyContainer.setVisibility(View.GONE);
                activity.downloadList.setVisibility(View.GONE);
                activity.loadingDialog.show();
            }
            case 6 -> {
                LocalStorageActivity activity = (LocalStorageActivity) host2;
                activity.fileList.setVisibility(View.GONE);
                // fileAdapter is shown here and dismissed in onPostExecute, bracketing the media
                // scan the way loadingDialog does for the other modes.
                activity.fileAdapter.show();
            }
            case 7 -> ((SettingClearDataActivity) host2).loadingDialog.show();
        }
    }

    /**
     * Each case leaves flag at "0" unless its whole try block completes. Exceptions are swallowed,
     * so a failure shows only as "0", and whatever was appended before the failure stays in the
     * screen's list. Mode 7 returns from inside its case and never reaches the final return.
     */
    @Override
    public final String doInBackground() {
        String flag = "0";

         switch (mode) {
            case 0 -> {
                AddSingleURLActivity activity = (AddSingleURLActivity) host2;
                try {
                    // The StreamItem's first argument is the empty string; the URL and name come
                    // straight from the two inputs. The flag becomes "1" only if addSingleStream
                    // returns without throwing, and any throw leads to the invalid-URL toast in
                    // onPostExecute.
                    activity.database.addSingleStream(new StreamItem("", activity.urlInput.getText().toString(), activity.nameInput.getText().toString()));
                    flag = "1";
                } catch (Exception ignored) {

                }
            }
            case 1 -> {
                CatchUpActivity activity = (CatchUpActivity) host2;
                try {
                    activity.items.addAll(activity.itemListener.getCatchUpCategories());
                    // Boolean.TRUE.equals treats a null from isReverseOrder as false, and the
                    // empty check only skips a reverse that would change nothing. For example,
                    // categories [A, B, C] become [C, B, A]. The reverse covers the whole list,
                    // including any entries that were there before this call.
                    if (!activity.items.isEmpty() && Boolean.TRUE.equals(activity.itemListener.isReverseOrder())) {
                        Collections.reverse(activity.items);
                    }
                    flag = "1";
                } catch (Exception ignored) {

                }
            }
            case 2 -> {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) host2;
                try {
                    // Both formats use the device locale, so the month text in each chip label
                    // follows the system language.
                    SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
                    SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    // Keyed by the month-day label, so only the first item with a given label adds
                    // a filter. That item's date also supplies the filter's yyyy-MM-dd value.
                    Set<String> uniqueMonthDays = new HashSet<>();

                    // Reads items already loaded into the screen; this case adds nothing to items.
                    // For example, three items whose first two start on the same day give two
                    // filters, in item order.
                    for (int i = 0; i < activity.items.size(); i++) {
                        String dateTime = activity.items.get(i).startTime;
                        Date parsedDate = activity.dateParser.parse(dateTime);

                        // A null parse result skips that item. A parse that throws instead ends
                        // the whole loop, keeping the filters added so far, and the flag stays
                        // "0".
                        if (parsedDate != null) {
                            String formattedMonthDay = monthDayFormat.format(parsedDate);
                            String apiDate = apiDateFormat.format(parsedDate);

                            if (!uniqueMonthDays.contains(formattedMonthDay)) {
                                uniqueMonthDays.add(formattedMonthDay);
                                activity.dateFilters.add(new DateFilter(formattedMonthDay, apiDate));
                            }
                        }
                    }

                    flag = "1";
                } catch (Exception ignored) {

                }
            }
            case 3 -> {
                CatchUpLiveActivity activity = (CatchUpLiveActivity) host2;
                try {
                    String categoryId = activity.categoryId;
                    // With a null or empty categoryId no query runs and nothing is appended, yet
                    // the flag still becomes "1". Otherwise only rows with tv_archive = 1 are
                    // selected, with the two placeholders bound in order to categoryId and "live".
                    activity.items.addAll(categoryId != null && !categoryId.isEmpty()
                            ? activity.itemListener.getLiveStreams("tv_archive = 1 AND category_id = ? AND stream_type = ?", new String[]{categoryId, "live"})
                            : new ArrayList<>());
                    if (!activity.items.isEmpty() && Boolean.TRUE.equals(activity.itemListener.isReverseOrder())) {
                        Collections.reverse(activity.items);
                    }
                    flag = "1";
                } catch (Exception ignored) {

                }
            }
            case 4 -> {
                CategoriesActivity activity = (CategoriesActivity) host2;
                try {
                    // Follows the same append-then-maybe-reverse steps as mode 1, but reads
                    // categories of kind "live_cat" from headerListener and takes the reverse
                    // setting from it.
                    activity.items.addAll(activity.headerListener.getCategories("live_cat"));
                    if (!activity.items.isEmpty() && Boolean.TRUE.equals(activity.headerListener.isReverseOrder())) {
                        Collections.reverse(activity.items);
                    }
                    flag = "1";
                } catch (Exception ignored) {

                }
            }
            case 5 -> {
                DownloadActivity activity = (DownloadActivity) host2;
                try {
                    // Only downloads that have a file in the temp folder under the app's external
                    // files directory end up listed. Downloads without such a file are dropped,
                    // and files that match no download are ignored.
                    ArrayList<DownloadItem> originalTasks = activity.downloadManager.getDownloads();
                    File externalFilesDir = activity.getExternalFilesDir("");
                    // Throws when getExternalFilesDir returned null; the catch turns this into "0"
                    // with an empty list.
                    Objects.requireNonNull(externalFilesDir);
                    String targetPath = externalFilesDir.getAbsolutePath() + File.separator + "temp";
                    File targetDir = new File(targetPath);

                    // listFiles returns null when temp does not exist or is not a directory. The
                    // list then stays empty, but the flag is still "1".
                    File[] allTempFiles = targetDir.listFiles();
                    if (allTempFiles != null) {
                        for (File tempFile : allTempFiles) {
                            for (int i = 0; i < originalTasks.size(); i++) {
                                // Matching is by substring. The first download, in getDownloads
                                // order, whose name occurs in the file name wins, and its
                                // localPath is overwritten with that file. For example, a download
                                // named "movie" matches a file movie_part.tmp. A second matching
                                // file adds the same DownloadItem again, and its path replaces the
                                // first.
                                if (new File(tempFile.getAbsolutePath()).getName().contains(originalTasks.get(i).name)) {
                                    DownloadItem item = originalTasks.get(i);
                                    item.localPath = tempFile.getAbsolutePath();
                                    activity.downloadItems.add(item);
                                    break;
                                }
                            }
                        }
                    }
                    flag = "1";
                } catch (Exception ignored) {

                }
            }
            case 6 -> {
                LocalStorageActivity activity = (LocalStorageActivity) host2;
                try {
                    Uri scanUri;
                    String[] mimeTypes;

                    // Only the external video collection is scanned, restricted to the two MIME
                    // types in mimeTypes, which the OR selection binds in order.
                    scanUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = {
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.TITLE,
                            MediaStore.Video.Media.DATA
                    };
                    mimeTypes = new String[]{"video/mp4", "video/x-msvideo"};

                    String selection = MediaStore.Video.Media.MIME_TYPE + "=? OR " + MediaStore.Video.Media.MIME_TYPE + "=?";
                    // No sort order is passed, so rows come in the provider's default order. A
                    // null cursor leaves files empty with the flag still "1".
                    Cursor cursor = activity.getContentResolver().query(scanUri, projection, selection, mimeTypes, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            // getColumnIndexOrThrow throws if a projected column is missing. That
                            // ends the scan with "0" but keeps the rows already added.
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            LocalFileItem item = new LocalFileItem();
                            item.title = title;
                            item.path = path;
                            activity.files.add(item);
                        }
                        cursor.close();
                    }
                    flag = "1";
                } catch (Exception ignored) {

                }
            }
            case 7 -> {
                // Empties and removes the internal and external cache directories
                SettingClearDataActivity activity = (SettingClearDataActivity) host2;
                File extCache;
                // Only a failure in getCacheDir or getExternalCacheDir returns "0". Deletion
                // failures are each ignored on their own, so the result is "1" even when files
                // remain.
                try {
                    File cache = activity.getCacheDir();
                    if (cache != null) {
                        try {
                            if (cache.isDirectory()) {
                                // deleteRecursively from the Kotlin standard library removes the
                                // directory with its contents. The separate delete below still
                                // handles a cache path that is a plain file rather than a
                                // directory.
                                kotlin.io.FilesKt.deleteRecursively(cache);
                            }
                        } catch (Exception ignored) {

                        }
                        try {
                            cache.delete();
                        } catch (Exception ignored) {

                        }
                    }
                    // Fetched inside the try, so a failure here returns "0" before external
                    // storage is touched.
                    extCache = activity.getExternalCacheDir();
                } catch (Exception ignored) {
                    return flag;
                }
                if (extCache != null) {
                    try {
                        if (extCache.isDirectory()) {
                            kotlin.io.FilesKt.deleteRecursively(extCache);
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        extCache.delete();
                    } catch (Exception ignored) {

                    }
                }
                return "1";
            }
             case 8 -> {
                 SingleStreamActivity activity = (SingleStreamActivity) host2;
                 try {
                     // Appends the stored single streams; this mode applies no reversal.
                     activity.items.addAll(activity.storage.getSingleStreams());
                     flag = "1";
                 } catch (Exception ignored) {

                 }
             }
             // Any mode other than 0 to 8 lands here, so host2 must then be a UsersListActivity.
             default -> {
                 UsersListActivity activity = (UsersListActivity) host2;
                 try {
                     activity.users.addAll(activity.userAdapter.getUsers());
                     flag = "1";
                 } catch (Exception ignored) {

                 }
             }
        }
        return flag;
    }

    /**
     * Casts its argument to String and compares it with "1", so it expects the flag doInBackground
     * returns. Every mode except 7 returns early when the activity is finishing, without touching
     * its dialogs. Most modes build an adapter only when their list is non-empty and call the same
     * refresh method on both branches.
     */
    @Override
    public final void onPostExecute(Object obj) {
        String result = (String) obj;

        switch (mode) {
            case 0 -> {
                AddSingleURLActivity activity = (AddSingleURLActivity) host2;
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressDialog.dismiss();
                if (result.equals("1")) {
                    activity.storage.notifyChanged("single_stream");
                    // Notifies storage under the "single_stream" key first, then posts
                    // AddSingleURLRunnable on the main looper with a 500 ms delay.
                    new Handler(Looper.getMainLooper()).postDelayed(new AddSingleURLRunnable(activity, 1), 500);
                } else {
                    AddSingleURLActivity.setFormEnabled(activity, true);
                    // Shown for any failure of the save, because doInBackground reports every
                    // exception as "0".
                    Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_invalid_url), 0);
                }
            }
            case 1 -> {
                CatchUpActivity activity = (CatchUpActivity) host2;
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingDialog.dismiss();
                // A new adapter is built over the same items list each time. The search box is
                // shown and wired only when there is something to search, and updateEmptyState
                // runs in both branches.
                if (!activity.items.isEmpty()) {
                    activity.adapter = new ChannelListAdapter(false, activity.items, new CatchUpCategoryListener(activity));
                    activity.categoryGrid.setAdapter(activity.adapter);
                    EditText search = activity.findViewById(R.id.edt_search);
                    search.setVisibility(View.VISIBLE);
                    // Each screen passes its own value to KeyboardHideEditorListener (0, 1, 2, 6
                    // and 12 in this method), so keep that value matched to the screen when
                    // copying this block.
                    search.setOnEditorActionListener(new KeyboardHideEditorListener(activity, 0));
                    search.addTextChangedListener(activity.retryHandler);
                    activity.updateEmptyState();
                } else {
                    activity.updateEmptyState();
                }
            }
            case 2 -> {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) host2;
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingDialog.dismiss();
                // No date chips means either items was empty or none of its start times parsed.
                if (activity.dateFilters.isEmpty()) {
                    activity.refreshEmptyState();
                } else {
                    RecyclerView recyclerView = activity.findViewById(R.id.epg_recycler);
                    LinearLayoutManager horizontalLayout = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(horizontalLayout);
                    recyclerView.setNestedScrollingEnabled(false);
                    ListItemAdapter adapter = new ListItemAdapter(activity, activity.dateFilters, new ActivityActionListener(2, activity), '\0');
                    recyclerView.setAdapter(adapter);
                    // The EPG load starts for the last filter, which is the last distinct
                    // month-day in item order. With a single filter, that filter is used.
                    DateFilter lastItem = activity.dateFilters.get(activity.dateFilters.size() - 1);
                    new EpgLoader(activity, lastItem).execute();
                    // On TV devices the date row takes focus.
                    if (AppUtils.isTvDevice(activity)) {
                        recyclerView.requestFocus();
                    }
                }
            }
            case 3 -> {
                CatchUpLiveActivity activity = (CatchUpLiveActivity) host2;
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingDialog.dismiss();
                // Same steps as mode 1, but with a MixedItemAdapter stored in liveAdapter and
                // editor-listener value 1.
                if (!activity.items.isEmpty()) {
                    activity.liveAdapter = new MixedItemAdapter(activity.items, new CatchUpLiveListener(activity));
                    activity.categoryGrid.setAdapter(activity.liveAdapter);
                    EditText search = (EditText) activity.findViewById(R.id.edt_search);
                    search.setVisibility(View.VISIBLE);
                    search.setOnEditorActionListener(new KeyboardHideEditorListener(activity, 1));
                    search.addTextChangedListener(activity.retryHandler);
                    activity.updateEmptyState();
                } else {
                    activity.updateEmptyState();
                }

            }
            case 4 -> {
                CategoriesActivity activity = (CategoriesActivity) host2;
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingDialog.dismiss();
                if (!activity.items.isEmpty()) {
                    activity.adapter = new ChannelListAdapter(true, activity.items, new CategoriesListener(activity));
                    activity.categoryGrid.setAdapter(activity.adapter);
                    EditText search = (EditText) activity.findViewById(R.id.edt_search);
                    search.setVisibility(View.VISIBLE);
                    search.setOnEditorActionListener(new KeyboardHideEditorListener(activity, 2));
                    search.addTextChangedListener(activity.retryHandler);
                    activity.updateEmptyState();
                } else {
                    activity.updateEmptyState();
                }
            }
            case 5 -> {
                DownloadActivity activity = (DownloadActivity) host2;
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingDialog.dismiss();
                // Focus is requested only on TV devices. refreshDownloadView runs whether or not
                // an adapter was set.
                if (!activity.downloadItems.isEmpty()) {
                    DownloadAdapter adapter = new DownloadAdapter(activity, activity.downloadItems, new CallbackDispatcher(15, activity));
                    activity.downloadList.setAdapter(adapter);
                    if (AppUtils.isTvDevice(activity)) {
                        activity.downloadList.requestFocus();
                    }
                    activity.refreshDownloadView();
                } else {
                    activity.refreshDownloadView();
                }

            }
            case 6 -> {
                LocalStorageActivity activity = (LocalStorageActivity) host2;
                if (activity.isFinishing()) {
                    return;
                }
                activity.fileAdapter.dismiss();
                // Here the search box listens with refreshRunnable, and the adapter is kept in
                // storageHelper. refreshFileList runs in both branches.
                if (!activity.files.isEmpty()) {
                    activity.storageHelper = new MixedItemAdapter(activity.files, new LocalStorageResultCallback(activity));
                    activity.fileList.setAdapter(activity.storageHelper);
                    EditText search = activity.findViewById(R.id.edt_search);
                    search.setVisibility(View.VISIBLE);
                    search.setOnEditorActionListener(new KeyboardHideEditorListener(activity, 6));
                    search.addTextChangedListener(activity.refreshRunnable);
                    activity.refreshFileList();
                } else {
                    activity.refreshFileList();
                }
            }
            case 7 -> {
                SettingClearDataActivity activity = (SettingClearDataActivity) host2;
                // Does not read result or check isFinishing. The dialog is dismissed, cacheSize is
                // set to "0 MB" and the toast is shown every time.
                activity.loadingDialog.dismiss();
                activity.cacheSize = "0 MB";
                activity.updateCacheLabel();
                String message = activity.getResources().getString(R.string.cache_cleared) + " Success";
                Toasty.makeText(activity, Boolean.TRUE, message, 1);
            }
            case 8 ->{
                SingleStreamActivity activity = (SingleStreamActivity) host2;
                if (activity.isFinishing()) {
                    return;
                }
                // There is no loading dialog to dismiss, because onPreExecute shows none for mode
                // 8.
                if (!activity.items.isEmpty()) {
                    MixedItemAdapter adapter = new MixedItemAdapter(activity, activity.items, new ActivityActionListener(21, activity));
                    activity.listView.setAdapter(adapter);
                    if (AppUtils.isTvDevice(activity)) {
                        activity.listView.requestFocus();
                    }
                    activity.refreshView();
                } else {
                    activity.refreshView();
                }
            }
            default -> {
                UsersListActivity activity = (UsersListActivity) host2;
                if (activity.isFinishing()) {
                    return;
                }
                // users is checked for null as well as for emptiness. If either holds, no adapter
                // is built and only refreshEmptyState runs.
                if (activity.users != null && !activity.users.isEmpty()) {
                    activity.loader = new UserListAdapter(activity, activity.users, new ActivityActionListener(24, activity));
                    activity.usersList.setAdapter(activity.loader);
                    EditText search = (EditText) activity.findViewById(R.id.edt_search);
                    search.setVisibility(View.VISIBLE);
                    search.setOnEditorActionListener(new KeyboardHideEditorListener(activity, 12));
                    search.addTextChangedListener(activity.pollTask);
                    activity.refreshEmptyState();
                } else {
                    activity.refreshEmptyState();
                }
            }
        }
    }
}
