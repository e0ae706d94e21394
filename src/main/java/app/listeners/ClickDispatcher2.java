/*
 * Routes clicks for many screens through one View.OnClickListener. The constructor stores a
 * target, an integer type and a payload, and onClick switches on the type to decide how to cast
 * both and what to run. Settings cases save a preference, swap the modal for a progress bar and
 * post a delayed ActionTask. Adapter-row cases read the holder's adapter position and pass it to
 * an activity or callback reached through the adapter's fields. Other cases launch screens, share
 * text or toggle an embedded player. Target and payload must have the runtime types their case
 * casts to, or onClick throws ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.AddPlaylistActivity;
import com.welmetro.rebuild.activity.AddSingleURLActivity;
import com.welmetro.rebuild.activity.BrandChooserActivity;
import com.welmetro.rebuild.activity.CatchUpEpgActivity;
import com.welmetro.rebuild.activity.DetailsMovieActivity;
import com.welmetro.rebuild.activity.DetailsSeriesActivity;
import com.welmetro.rebuild.activity.DownloadActivity;
import com.welmetro.rebuild.activity.GalleryActivity;
import com.welmetro.rebuild.activity.LocalStorageActivity;
import com.welmetro.rebuild.activity.PlayerDownloadActivity;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;
import com.welmetro.rebuild.activity.RadioActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;
import com.welmetro.rebuild.activity.SettingClearDataActivity;
import com.welmetro.rebuild.activity.SettingFormatActivity;
import com.welmetro.rebuild.activity.SettingMultiScreenActivity;
import com.welmetro.rebuild.activity.SettingPlayerActivity;
import com.welmetro.rebuild.activity.SettingTimeFormatActivity;
import com.welmetro.rebuild.activity.SignInActivity;
import com.welmetro.rebuild.activity.AboutUsActivity;
import com.welmetro.rebuild.activity.SignInCodeActivity;
import com.welmetro.rebuild.activity.SignInDeviceActivity;
import com.welmetro.rebuild.activity.StreamPhoneActivity;
import com.welmetro.rebuild.activity.UsersListActivity;
import com.welmetro.rebuild.ui.widget.ImageHelperView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import adapters.BrandRowsAdapter;
import adapters.CardAdapter;
import adapters.ChannelHolder;
import adapters.ChannelViewHolder;
import adapters.Crypto;
import adapters.DetailHolder;
import adapters.DownloadAdapter;
import adapters.DownloadViewHolder;
import adapters.EpisodeAdapter;
import adapters.FooterHolder;
import adapters.ImageListAdapter;
import adapters.ImageTextHolder;
import adapters.ImageViewHolder;
import adapters.InfoAdapter;
import adapters.ItemClickListener3;
import adapters.ItemSelectListener;
import adapters.LabelViewHolder;
import adapters.ListItemAdapter;
import adapters.MultiTypeAdapter;
import adapters.PlayerOptionHolder;
import adapters.PositionCallback;
import adapters.PosterCardViewHolder;
import adapters.PosterViewHolder;
import adapters.RadioViewHolder;
import adapters.RatedItemViewHolder;
import adapters.SelectorAdapter;
import adapters.ThumbViewHolder;
import app.actions.ActionTask;
import app.callbacks.ActivityActionListener;
import app.actions.ActivityLaunchTask;
import app.database.StorageHelper;
import app.helpers.TitleAction;
import app.media.CallbackDispatcher;
import app.media.PrefsHelper;
import app.models.ChannelItem;
import app.item.CastItem;
import app.models.DateFilter;
import app.models.DayOption;
import app.models.DownloadItem;
import app.models.GalleryImage;
import app.models.MenuOption;
import models.SeriesItem2;
import app.models.SettingEntry;
import app.models.StreamEntry;
import app.player2.AppUtils2;
import app.player2.AppUtils;
import app.player2.Section;
import app.player2.TrackEntry;
import app.state.AppState;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.ProgressCallback;
import app.ui.dialog.SelectionListener;

/**
 * Because all three fields are final, one instance always runs the same case and acts on the same
 * objects, so a new listener is created for each view and role.
 */
public final class ClickDispatcher2 implements View.OnClickListener {

    /**
     * Holds the object a case acts on: an activity, an adapter, a SelectionListener or a player
     * controller, depending on type.
     */
    public final Object target;
    /**
     * Holds the case's extra data, such as a view holder, a StorageHelper, a view or a String;
     * case 25 reverses the roles, reading the adapter from payload and the listener from target.
     */
    public final Object payload;
    /**
     * Selects the switch case; values 0 to 26 have their own cases and every other value falls to
     * the play/pause default.
     */
    public final int type;

    public ClickDispatcher2(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Each case casts target and payload itself, so the type passed to the constructor must
        // agree with the objects passed with it.
        switch (type) {
            case 0: {

                BrandChooserActivity activity = (BrandChooserActivity) target;
                String contentType = (String) payload;
                // Calling equals on the literal lets a null content type choose date_movies
                // instead of throwing; "series" chooses date_series. ActivityLaunchTask with code
                // 4 carries the activity and content type.
                AppUtils2.loadCatalogIfNeeded(activity, "series".equals(contentType) ? "date_series" : "date_movies",
                        new ActivityLaunchTask(activity, 4, contentType));
                break;
            }
            case 1: {

                DetailsSeriesActivity activity = (DetailsSeriesActivity) target;
                // The label is "Series - " followed by the series name, so payload must be the
                // SeriesItem2 shown on this screen.
                new TitleAction(activity).open("Series - " + ((SeriesItem2) payload).name);
                break;
            }
            case 2: {

                SettingFormatActivity activity = (SettingFormatActivity) target;

                StorageHelper prefs = (StorageHelper) payload;
                // Saves the format picked on the screen, then hides the modal and shows the
                // progress bar before a follow-up task runs; cases 3, 4 and 5 repeat this pattern
                // with other keys and task codes.
                prefs.setLiveFormat(activity.selectedFormat);

                activity.findViewById(R.id.modalWin).setVisibility(View.GONE);
                activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

                // The no-argument Handler binds to the calling thread's Looper, which is the main
                // thread for a click, so ActionTask 23 runs there 500 ms later.
                new Handler().postDelayed(new ActionTask(23, activity), 500L);

                break;
            }
            case 3: {

                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) target;

                StorageHelper prefs = activity.screenPreferences;
                // Reads the checkbox's state at click time and stores it under "is_screen" through
                // the helper's shared editor; apply() writes to disk asynchronously.
                boolean isChecked = ((CheckBox) payload).isChecked();

                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("is_screen", isChecked);
                editor.apply();

                activity.findViewById(R.id.modalWin).setVisibility(View.GONE);
                activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new ActionTask(25, activity), 500L);

                break;
            }
            case 4: {

                SettingPlayerActivity activity = (SettingPlayerActivity) target;
                StorageHelper prefs = (StorageHelper) payload;

                // The value stored is the choice held on the activity, not read from a view, so
                // the activity must set pendingChoice before this click.
                boolean choice = activity.pendingChoice;
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("hardware_decoding", choice);
                editor.apply();

                activity.findViewById(R.id.modalWin).setVisibility(View.GONE);
                activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new ActionTask(27, activity), 500L);

                break;
            }
            case 5: {

                SettingTimeFormatActivity activity = (SettingTimeFormatActivity) target;
                StorageHelper prefs = (StorageHelper) payload;

                // Same flow as the player setting, storing the pending choice under "time_format"
                // and then running ActionTask 28.
                boolean choice = activity.pendingChoice;
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("time_format", choice);
                editor.apply();

                activity.findViewById(R.id.modalWin).setVisibility(View.GONE);
                activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new ActionTask(28, activity), 500L);

                break;
            }
            case 6: {

                SignInActivity activity = (SignInActivity) target;

                ImageView eyeIcon = (ImageView) payload;
                // rememberMe serves as the visibility flag here: after the toggle, true shows
                // ic_eye with plain text and false shows ic_off with masked text.
                activity.rememberMe = (!activity.rememberMe);
                int icon = Boolean.TRUE.equals(activity.rememberMe) ? R.drawable.ic_eye : R.drawable.ic_off;
                eyeIcon.setImageResource(icon);

                // The password is typed in confirmInput (edt_confirm); passwordInput holds the user name.
                EditText passwordField = activity.confirmInput;
                TransformationMethod transformation = Boolean.TRUE.equals(activity.rememberMe) ?
                        HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance();
                // Changing the transformation method redraws the existing text without altering
                // it, so the typed password is kept.
                passwordField.setTransformationMethod(transformation);

                break;
            }
            case 7: {

                StreamPhoneActivity activity = (StreamPhoneActivity) target;
                // The section is stored before the tab reset and the content refresh, so both
                // calls run after the new section is in place.
                activity.hideBanner();
                activity.selectedSection = (Section) payload;
                activity.selectTab(0);
                activity.updateContent();

                break;
            }
            case 8: {

                StreamPhoneActivity activity = (StreamPhoneActivity) target;

                ((EditText) payload).setText("");

                // The keyboard is hidden using the search field's window token; the null check on
                // the InputMethodManager skips hiding when the service is unavailable.
                View currentFocus = activity.findViewById(R.id.etSearch);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }

                activity.selectTab(0);

                break;
            }
            case 9: {

                BrandRowsAdapter adapter = (BrandRowsAdapter) target;

                TrackEntry channelItem = (TrackEntry) payload;
                // Passes both the adapter's own section and the tapped track, so the callback
                // knows which row a track came from.
                adapter.config.callback.onItemOpened(adapter.section, channelItem);

                break;
            }
            case 10: {

                InfoAdapter adapter = (InfoAdapter) target;

                DetailHolder viewHolder = (DetailHolder) payload;
                // The position is read twice; the first read only feeds a lookup whose result is
                // dropped, so a position of -1 (a holder no longer bound) throws
                // IndexOutOfBoundsException there before any action runs. Cases 11, 12, 14 to 18,
                // 21 and 22 follow the same pattern.
                int adapterPosition = viewHolder.getAdapterPosition();
                adapter.items.get(adapterPosition);
                int position = viewHolder.getAdapterPosition();

                // The activity is reached through the adapter's context, an ActivityActionListener
                // whose target must be a CatchUpEpgActivity; the position then indexes
                // activity.filteredItems, not adapter.items, so both lists must stay in the same
                // order.
                CatchUpEpgActivity activity = (CatchUpEpgActivity) ((ActivityActionListener) adapter.context).target;
                // Only entries whose hasArchive is 1 can be replayed; a tap on any other row does
                // nothing.
                if (((StreamEntry) activity.filteredItems.get(position)).hasArchive == 1) {
                    StreamEntry epgListModel = (StreamEntry) activity.filteredItems.get(position);
                    try {
                        // Start and end are parsed as "yyyy-MM-dd HH:mm:ss", and the start is
                        // written back as "yyyy-MM-dd:HH:mm:ss", with a colon between date and
                        // time, for the start parameter.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat formattedDateTime = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());

                        // Text that does not match the pattern makes parse throw ParseException,
                        // which the catch below turns into the invalid-link toast.
                        Date parseDate = simpleDateFormat.parse(epgListModel.startTime);
                        Date parseDate1 = simpleDateFormat.parse(epgListModel.endTime);

                        if (parseDate != null && parseDate1 != null){

                            String start = formattedDateTime.format(parseDate);

                            // The full date and time of start and end are used for the duration,
                            // so a programme that runs past midnight keeps its length.
                            // Example: 20:00:00 to 21:30:00 gives 5,400,000 ms, sent as
                            // duration 90. Integer division drops leftover seconds, so a
                            // 59-second gap becomes 0.
                            long diff = parseDate1.getTime() - parseDate.getTime();

                            // The timeshift URL joins the server base with the account's username
                            // and password, the activity's stream id, the reformatted start and
                            // the duration in whole minutes.
                            String url = activity.userPrefs.buildUrl("")
                                    +"streaming/timeshift.php?username="+activity.userPrefs.getUsername()
                                    +"&password="+activity.userPrefs.getPassword()
                                    +"&stream="+activity.streamId
                                    +"&start="+start
                                    +"&duration="+diff/60000;

                            Intent sendData = new Intent(activity, PlayerSingleURLActivity.class);
                            // the programme title is stored Base64-encoded
                            sendData.putExtra("channel_title", new String(Base64.decode(epgListModel.title, Base64.DEFAULT)));
                            sendData.putExtra("channel_url", url);
                            activity.startActivity(sendData);
                        }
                    } catch (Exception e) {
                        // Every failure in the try block, whether parsing, decoding or starting
                        // the activity, ends here with one error toast.
                        Toasty.makeText(activity, true, activity.getString(R.string.error_invalid_link), 0);
                    }
                }

                break;
            }
            case 11: {

                ImageListAdapter adapter = (ImageListAdapter) target;

                ImageViewHolder viewHolder = (ImageViewHolder) payload;
                int adapterPosition = viewHolder.getAdapterPosition();
                adapter.items.get(adapterPosition);
                int position = viewHolder.getAdapterPosition();

                // The callback is stored in the adapter's focusFlag field and must be an
                // ItemClickListener3, which receives the bare position.
                ItemClickListener3 callback = (ItemClickListener3) adapter.focusFlag;

                callback.onItemSelected(position);

                break;
            }
            case 12: {

                ListItemAdapter adapter = (ListItemAdapter) target;

                ImageTextHolder viewHolder = (ImageTextHolder) payload;
                int adapterPosition = viewHolder.getAdapterPosition();
                adapter.items.get(adapterPosition);
                int position = viewHolder.getAdapterPosition();

                ActivityActionListener listener = (ActivityActionListener) adapter.listener;
                // Passes only the position; the listener must look the item up in its own copy of
                // the list.
                listener.onPositionSelected(position);

                break;
            }
            case 13: {

                SelectorAdapter adapter = (SelectorAdapter) target;

                ChannelViewHolder viewHolder = (ChannelViewHolder) payload;
                // This case skips the adapter lookup, so a position of -1 goes straight into
                // settingItems.get and throws there.
                int selectedPosition = viewHolder.getAdapterPosition();

                ActivityActionListener listener = (ActivityActionListener) adapter.callback;
                SettingClearDataActivity activity = (SettingClearDataActivity) listener.target;
                // The tapped row is named by its title, compared with localized strings, so rows
                // and strings must come from the same locale resources.
                String title = ((SettingEntry) activity.settingItems.get(selectedPosition)).title;
                // A null title matches no action and the click is ignored.
                if (title != null) {
                    if (title.equals(activity.getResources().getString(R.string.clear_app_cache))) {
                        Boolean bool_yes = true;
                        // Each of the five clear actions has its own busy flag: if the flag is
                        // already true, a please-wait toast is shown; otherwise the flag is set,
                        // the progress dialog opens and ClearDataRunnable runs with codes 0 to 4
                        // after 500 ms. Calling equals on the literal treats a null flag as not
                        // busy.
                        if (bool_yes.equals(activity.isClearingCache)) {
                            Toasty.makeText(activity, bool_yes, activity.getResources().getString(R.string.please_wait_text), 2);
                        } else {
                            activity.isClearingCache = bool_yes;
                            activity.progressDialog.show();
                            // Posting to the main Looper makes the clearing runnable run on the UI
                            // thread whichever thread made this call.
                            new Handler(Looper.getMainLooper()).postDelayed(new ClearDataRunnable(activity, 0), 500);
                        }
                    } else if (title.equals(activity.getResources().getString(R.string.clear_app_visiting))) {
                        Boolean bool_yes = true;
                        if (bool_yes.equals(activity.isClearingVisits)) {
                            Toasty.makeText(activity, bool_yes, activity.getResources().getString(R.string.please_wait_text), 2);
                        } else {
                            activity.isClearingVisits = bool_yes;
                            activity.progressDialog.show();
                            new Handler(Looper.getMainLooper()).postDelayed(new ClearDataRunnable(activity, 1), 500);
                        }
                    } else if (title.equals(activity.getResources().getString(R.string.clear_app_image))) {
                        Boolean bool_yes = true;
                        if (bool_yes.equals(activity.isClearingImages)) {
                            Toasty.makeText(activity, bool_yes, activity.getResources().getString(R.string.please_wait_text), 2);
                        } else {
                            activity.isClearingImages = bool_yes;
                            activity.progressDialog.show();
                            new Handler(Looper.getMainLooper()).postDelayed(new ClearDataRunnable(activity, 2), 500);
                        }
                    } else if (title.equals(activity.getResources().getString(R.string.clear_app_media))) {
                        Boolean bool_yes = true;
                        if (bool_yes.equals(activity.isClearingMedia)) {
                            Toasty.makeText(activity, bool_yes, activity.getResources().getString(R.string.please_wait_text), 2);
                        } else {
                            activity.isClearingMedia = bool_yes;
                            activity.progressDialog.show();
                            new Handler(Looper.getMainLooper()).postDelayed(new ClearDataRunnable(activity, 3), 500);
                        }
                    } else if (title.equals(activity.getResources().getString(R.string.clear_app_notificat))) {
                        Boolean bool_yes = true;
                        if (bool_yes.equals(activity.isClearingNotifications)) {
                            Toasty.makeText(activity, bool_yes, activity.getResources().getString(R.string.please_wait_text), 2);
                        } else {
                            activity.isClearingNotifications = bool_yes;
                            activity.progressDialog.show();
                            new Handler(Looper.getMainLooper()).postDelayed(new ClearDataRunnable(activity, 4), 500);
                        }
                    } else {
                        // Any other title is taken as the cache action; the size is compared as
                        // display text, so only the exact string "0 MB" shows the please-wait
                        // toast, and any other value runs ActivityTask 7.
                        if (activity.cacheSize.equals("0 MB")){
                            Boolean bool_yes = true;
                            Toasty.makeText(activity, bool_yes, activity.getResources().getString(R.string.please_wait_text), 2);
                        }else {
                            ActivityTask activityTask = new ActivityTask(activity, 7);
                            activityTask.execute();
                        }
                    }
                }

                break;
            }
            case 14: {

                DownloadAdapter adapter = (DownloadAdapter) target;
                DownloadViewHolder viewHolder = (DownloadViewHolder) payload;
                int position = viewHolder.getAdapterPosition();
                adapter.items.get(position);
                int position2 = viewHolder.getAdapterPosition();

                CallbackDispatcher listener = adapter.callback;
                // The activity comes from the adapter callback's target, and the name and URL are
                // read from activity.downloadItems, so that list must match the adapter's rows.
                DownloadActivity activity = (DownloadActivity) listener.target;

                Intent sendData = new Intent(activity, PlayerDownloadActivity.class);
                sendData.putExtra("channel_title", ((DownloadItem) activity.downloadItems.get(position2)).name);
                sendData.putExtra("channel_url", ((DownloadItem) activity.downloadItems.get(position2)).url);
                activity.startActivity(sendData);

                break;
            }
            case 15: {

                EpisodeAdapter adapter = (EpisodeAdapter) target;

                RatedItemViewHolder viewHolder = (RatedItemViewHolder) payload;
                int adapterPosition = viewHolder.getAdapterPosition();
                adapter.items.get(adapterPosition);
                int position = viewHolder.getAdapterPosition();

                // Row positions map one to one to episodes, so the activity must play from the
                // same list the adapter shows.
                adapter.listener.activity.playEpisode(position);

                break;
            }
            case 16: {

                CardAdapter adapter = (CardAdapter) target;

                PosterCardViewHolder viewHolder = (PosterCardViewHolder) payload;
                int adapterPosition = viewHolder.getAdapterPosition();
                adapter.items.get(adapterPosition);
                int position = viewHolder.getAdapterPosition();

                ItemSelectListener callback = (ItemSelectListener) adapter.listener;

                callback.onItemSelected(position);

                break;
            }
            case 17: {

                SelectorAdapter adapter = (SelectorAdapter) target;

                ThumbViewHolder viewHolder = (ThumbViewHolder) payload;
                int adapterPosition = viewHolder.getAdapterPosition();
                adapter.items.get(adapterPosition);
                int position = viewHolder.getAdapterPosition();

                // The adapter's callback must be an ActivityLaunchTask whose target is the
                // DetailsMovieActivity and whose payload is the cast list, an ArrayList of
                // CastItem indexed by row.
                ActivityLaunchTask holder = (ActivityLaunchTask) adapter.callback;

                DetailsMovieActivity activity = (DetailsMovieActivity) holder.target;
                Toast.makeText(activity, ((CastItem) ((ArrayList) holder.payload).get(position)).name, Toast.LENGTH_SHORT).show();

                break;
            }
            case 18: {

                MultiTypeAdapter adapter = (MultiTypeAdapter) target;

                PosterViewHolder viewHolder = (PosterViewHolder) payload;
                int adapterPosition = viewHolder.getAdapterPosition();
                ((List<ChannelItem>) adapter.data).get(adapterPosition);
                int position = viewHolder.getAdapterPosition();

                ActivityActionListener listener = (ActivityActionListener) adapter.extra;
                RadioActivity activity = (RadioActivity) listener.target;
                // Copies the activity's streams into the shared AppState playlist, clearing it
                // first so only this screen's streams remain, and records the tapped index. For
                // example, tapping row 2 of 5 streams leaves a 5-entry playlist and selectedIndex
                // 2. Both must be set before startPlayback.
                AppState.selectedIndex = position;
                ArrayList list = AppState.playlist;
                if (!list.isEmpty()) {
                    list.clear();
                }
                list.addAll(activity.streams);
                activity.startPlayback();

                break;
            }
            case 19: {

                ImageListAdapter adapter = (ImageListAdapter) target;

                RadioViewHolder viewHolder = (RadioViewHolder) payload;
                // Stores the tapped DayOption's value in itemSize and redraws every row; case 25
                // later reads itemSize as the confirmed choice.
                adapter.itemSize = ((DayOption) adapter.items.get(viewHolder.getAdapterPosition())).value;
                adapter.notifyDataSetChanged();

                break;
            }
            case 20: {

                ListItemAdapter adapter = (ListItemAdapter) target;

                LabelViewHolder viewHolder = (LabelViewHolder) payload;
                int position = viewHolder.getAdapterPosition();

                List<DateFilter> list = adapter.items;
                // Rows whose id is "0" are ignored. For other rows the season id is read from
                // activity.allEpisodes at the same position, not from adapter.items, the filter is
                // applied, and the row is marked selected.
                if (!list.get(position).id.equals("0")) {
                    int position2 = viewHolder.getAdapterPosition();
                    list.get(position2);
                    int position3 = viewHolder.getAdapterPosition();

                    ItemActionListener listener = (ItemActionListener) adapter.listener;
                    DetailsSeriesActivity activity = listener.activity;
                    activity.seasonFilter = ((DateFilter) activity.allEpisodes.get(position3)).id;
                    activity.applySeasonFilter();

                    adapter.selectedPosition = viewHolder.getAdapterPosition();
                    // Redrawing all rows updates the previously selected row as well as the new
                    // one.
                    adapter.notifyDataSetChanged();
                }

                break;
            }
            case 21: {

                SelectorAdapter adapter = (SelectorAdapter) target;

                PlayerOptionHolder viewHolder = (PlayerOptionHolder) payload;
                int selectedPosition = viewHolder.getAdapterPosition();
                adapter.items.get(selectedPosition);
                int adapterPosition = viewHolder.getAdapterPosition();

                ActivityLaunchTask holder = (ActivityLaunchTask) adapter.callback;
                SelectPlayerActivity activity = (SelectPlayerActivity) holder.target;

                // The option is identified by its title, compared with localized menu strings; a
                // title that matches none of them does nothing.
                String playerName = ((MenuOption) ((ArrayList) holder.payload).get(adapterPosition)).title;
                Intent newIntent;

                if (playerName.equals(activity.getString(R.string.menu_text_5))) {
                    newIntent = new Intent(activity, SignInActivity.class);
                    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. Every branch except Download and About
                    // also finishes this activity, so Back does not return here.
                    newIntent.setFlags(67108864);
                    // The two sign-in branches differ only in the "from" extra, "stream" or
                    // "xtream", which tells SignInActivity which login to show.
                    newIntent.putExtra("from", "stream");
                    activity.startActivity(newIntent);
                    activity.finish();
                } else if (playerName.equals(activity.getString(R.string.menu_text_6))) {
                    newIntent = new Intent(activity, SignInActivity.class);
                    newIntent.setFlags(67108864);
                    newIntent.putExtra("from", "xtream");
                    activity.startActivity(newIntent);
                    activity.finish();
                } else if (playerName.equals(activity.getString(R.string.one_u_add_playlist))) {
                    newIntent = new Intent(activity, AddPlaylistActivity.class);
                    newIntent.setFlags(67108864);
                    newIntent.putExtra("from", "");
                    activity.startActivity(newIntent);
                    activity.finish();
                } else if (playerName.equals(activity.getString(R.string.one_u_add_device))) {
                    newIntent = new Intent(activity, SignInDeviceActivity.class);
                    newIntent.setFlags(67108864);
                    newIntent.putExtra("from", "");
                    activity.startActivity(newIntent);
                    activity.finish();
                } else if (playerName.equals(activity.getString(R.string.add_single_url))) {
                    newIntent = new Intent(activity, AddSingleURLActivity.class);
                    newIntent.setFlags(67108864);
                    newIntent.putExtra("from", "");
                    activity.startActivity(newIntent);
                    activity.finish();
                } else if (playerName.equals(activity.getString(R.string.switch_accounts))) {
                    newIntent = new Intent(activity, UsersListActivity.class);
                    newIntent.setFlags(67108864);
                    newIntent.putExtra("from", "");
                    activity.startActivity(newIntent);
                    activity.finish();
                } else if (playerName.equals(activity.getString(R.string.download))) {
                    Intent intent = new Intent(activity, DownloadActivity.class);
                    activity.startActivity(intent);
                } else if (playerName.equals(activity.getString(R.string.local))) {
                    new Crypto(activity);
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("com.mix5tv.app_app_settings", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Before LocalStorageActivity opens, the Local option saves login_type as
                    // "videos" in the app's settings file.
                    editor.putString("login_type", "videos");
                    editor.apply();
                    Intent add = new Intent(activity, LocalStorageActivity.class);
                    add.setFlags(67108864);
                    add.putExtra("from", "");
                    activity.startActivity(add);
                    activity.finish();
                } else if (playerName.equals(activity.getString(R.string.code))) {
                    Intent add = new Intent(activity, SignInCodeActivity.class);
                    add.setFlags(67108864);
                    add.putExtra("from", "");
                    activity.startActivity(add);
                    activity.finish();
                } else if (playerName.equals(activity.getString(R.string.about_app))) {
                    // About stays above this screen, so Back returns here.
                    activity.startActivity(new Intent(activity, AboutUsActivity.class));
                }
                break;
            }
            case 22: {

                CardAdapter adapter = (CardAdapter) target;

                ChannelHolder viewHolder = (ChannelHolder) payload;
                int selectedPosition = viewHolder.getAdapterPosition();
                adapter.items.get(selectedPosition);
                int position = viewHolder.getAdapterPosition();

                // Same forwarding as the earlier card case, but the listener must be a
                // PositionCallback for this holder type.
                PositionCallback callback = (PositionCallback) adapter.listener;

                callback.onItemSelected(position);

                break;
            }
            case 23: {

                ListItemAdapter adapter = (ListItemAdapter) target;

                FooterHolder viewHolder = (FooterHolder) payload;
                int position = viewHolder.getAdapterPosition();

                List<DateFilter> list = adapter.items;
                // Rows whose id is "0" are not selectable; for other rows, the EPG for the tapped
                // date is loaded and the row is marked selected.
                if (!list.get(position).id.equals("0")) {
                    int position2 = viewHolder.getAdapterPosition();
                    list.get(position2);
                    int position3 = viewHolder.getAdapterPosition();

                    CatchUpEpgActivity activity = (CatchUpEpgActivity) ((ActivityActionListener) adapter.listener).target;

                    // The position indexes activity.dateFilters, so it must line up with the
                    // adapter's rows. The date at that position is passed to EpgLoader.
                    DateFilter list_model = (DateFilter) activity.dateFilters.get(position3);
                    new EpgLoader(activity, list_model).execute();

                    // The selection is read again from the holder after the load starts, so the
                    // highlight follows the row that was tapped.
                    adapter.selectedPosition = viewHolder.getAdapterPosition();
                    adapter.notifyDataSetChanged();
                }

                break;
            }
            case 24: {

                SelectorAdapter adapter = (SelectorAdapter) target;
                ImageTextHolder viewHolder = (ImageTextHolder) payload;
                int selectedPosition = viewHolder.getAdapterPosition();

                GalleryActivity activity = (GalleryActivity) ((ActivityActionListener) adapter.callback).target;
                // The poster path is read from activity.items at the tapped position, not from
                // adapter.items.
                String poster = ((GalleryImage) activity.items.get(selectedPosition)).path;
                // Nothing is shown once the activity is finishing, because a dialog attached to a
                // finishing activity's window can fail to appear.
                if (activity.isFinishing()) {
                    return;
                }

                // An empty path opens no dialog.
                if (!poster.isEmpty()){
                    if (DialogHelper.dialog != null) {
                        DialogHelper.dialog = null;
                    }

                    // The dialog is kept in the static DialogHelper.dialog, so the download, share
                    // and selection handlers act on whichever dialog was opened last.
                    DialogHelper.dialog = new Dialog(activity);
                    DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.dialog.setContentView(R.layout.card_activity_gallery_view);

                    ImageHelperView imageView = DialogHelper.dialog.findViewById(R.id.iv_poster);
                    ProgressBar progressBar = DialogHelper.dialog.findViewById(R.id.loading_progress);
                    // The image URL is a fixed original-size image base joined with the poster
                    // path and passed through AppUtils.serverUrl; ProgressCallback with code 1
                    // receives the load result together with the progress bar.
                    F2.z_2.d().e(AppUtils.serverUrl("https://image.tmdb.org/t/p/original".concat(poster)))
                            .f(imageView, new ProgressCallback(progressBar, 1));

                    // The download and share buttons get ActionClickListener codes 26 and 27.
                    DialogHelper.dialog.findViewById(R.id.iv_poster_download).setOnClickListener(new ActionClickListener(26));
                    DialogHelper.dialog.findViewById(R.id.iv_poster_share).setOnClickListener(new ActionClickListener(27));

                    PrefsHelper.setWindowBackground(DialogHelper.dialog, android.R.color.transparent);
                    // The fade animation is set on the window attributes before show(), so it
                    // applies to the opening animation.
                    DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;

                    DialogHelper.dialog.show();

                    // The immersive flags and full-screen size are applied after show();
                    // getWindow() can return null, so both steps are skipped in that case.
                    final Window w = DialogHelper.dialog.getWindow();
                    if (w != null) {
                        // re-apply immersive flags to the dialog window
                        AppUtils2.hideSystemBars(w);
                        // make the dialog match parent so the panel covers the screen fully
                        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    }
                }
                break;
            }
            case 25: {

                ImageListAdapter adapter = (ImageListAdapter) payload;
                // The value reported is whatever case 19 last stored in itemSize, so a confirm
                // with no row tapped sends the adapter's initial value.
                int position = adapter.itemSize;

                SelectionListener listener = (SelectionListener) target;

                // The listener is notified before the shared dialog is dismissed, so it still runs
                // if dismissing fails.
                listener.onSelected(position);
                DialogHelper.dismissDialog();

                break;
            }
            case 26: {

                String poster = (String) payload;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");

                Activity activity = (Activity) target;
                String appName = activity.getString(R.string.share_app_name);
                // The message body is send_body_message formatted with the poster text and the app
                // name, sent as plain text through a chooser titled send_title_message.
                String body = activity.getString(R.string.send_body_message, poster, appName);

                intent.putExtra(Intent.EXTRA_TEXT, body);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_title_message)));

                break;
            }
            default: {

                S2.e_2 controller = (S2.e_2) target;
                int state = controller.n.n;
                // The button shows the action the next click will take: after pausing it shows the
                // play icon, and after playing it shows the pause icon.
                ImageView playPauseButton = (ImageView) payload;
                playerapi.YouTubePlayer player = controller.o;
                // state 4: the video is playing, so the click pauses it
                if (state == 4) {
                    playPauseButton.setImageResource(R.drawable.ic_player_play);
                    app.player.JsBridge playerImpl = (app.player.JsBridge) player;
                    // The player must be a JsBridge; the command is sent as a JavaScript call with
                    // no arguments through its WebView.
                    playerImpl.callJavaScript(playerImpl.webView, "pauseVideo", new Object[0]);
                } else {
                    // Any state other than 4 is treated as not playing, so the click sends
                    // playVideo.
                    playPauseButton.setImageResource(R.drawable.ic_player_pause);
                    app.player.JsBridge playerImpl = (app.player.JsBridge) player;
                    playerImpl.callJavaScript(playerImpl.webView, "playVideo", new Object[0]);
                }

                break;
            }
        }
    }
}
