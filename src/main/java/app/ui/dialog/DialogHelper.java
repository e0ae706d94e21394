/*
 * Builds, wires and shows the app's modal dialogs through static methods that share one static
 * dialog field, which each method that builds a dialog points at its new dialog and dismissDialog
 * closes. The confirm, action, alert, retry and prompt dialogs use dialog_simple with focus on the
 * negative button on TV devices, and dialog_layout with a close button elsewhere. Buttons get
 * listener objects built with integer codes, and caller callbacks travel inside those listeners;
 * only showEditDialog calls one directly. Every dialog shown gets a transparent background, the
 * dialog animation, hidden system bars and a full-width, content-height window.
 */
package app.ui.dialog;

import app.listeners.ActivityClickListener;

import F2.E_2;
import F2.z_2;

import app.state.AppState;
import app.listeners.ActionClickListener;
import app.listeners.SettingsClickListener;
import app.listeners.ClickDispatcher2;
import app.media.CallbackDispatcher;
import app.media.FadeItemAnimator;
import app.media.PrefsHelper;
import app.player2.AppUtils;
import app.player2.AppUtils2;
import app.database.StorageHelper;
import adapters.ImageListAdapter;
import dialogs.DialogHolder;
import m0.A_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.ui.widget.ImageHelperView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

/**
 * Abstract and holding only static members, so callers use it through the class and never create
 * an instance.
 */
public abstract class DialogHelper {
    /**
     * The one dialog these helpers currently refer to; each show method that builds a dialog
     * reassigns it, and dismissDialog acts only on whatever it holds at that moment.
     */
    public static Dialog dialog;

    /**
     * Order for the sort dialog now shown: showSortDialog resets it to false, loads it from
     * storage, and true checks the ascending radio button.
     */
    public static Boolean sortOrder = false;

    // === PASSWORD ===
    public static void showEditDialog(Context context, int type, final ConfirmCallback confirm) {
        // A null context ends the call with nothing shown and the confirm callback not run.
        if (context == null) return;

        // The shared reference is cleared before deciding; when no password is stored it stays
        // null, so a later dismissDialog finds nothing to close.
        if (dialog != null) dialog = null;

        // StorageHelper is built with 1 here, as in showPinDialog, while showSortDialog builds it
        // with 0.
        final StorageHelper storageHelper = new StorageHelper(context, 1);
        final String code = storageHelper.getAdultPassword();

        // With no stored adult password the confirm callback runs at once and no dialog appears;
        // otherwise the user goes through the password dialog first.
        if (code.isEmpty()) {
            confirm.onConfirm();
        } else {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_edit);

            dialog.findViewById(R.id.editProfileClose).setOnClickListener(new ActionClickListener(21));
            dialog.findViewById(R.id.passwordToggle).setOnClickListener(new ActionClickListener(22));

            final EditText passwordField = dialog.findViewById(R.id.passwordInput);
            // The save button gets the password field, context, storage helper, confirm callback
            // and the caller's type; checking the input and calling confirm happen in
            // SettingsClickListener, not here.
            dialog.findViewById(R.id.saveProfileButton).setOnClickListener(new SettingsClickListener(passwordField, context, storageHelper, confirm, type));

            // The transparent background lets the layout draw its own shape, and the animation
            // style is set on the window attributes before show() so it applies when the dialog
            // opens.
            PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();

            // Width and height are set after show(), once the window is on screen; MATCH_PARENT by
            // WRAP_CONTENT makes the dialog span the full width and only as tall as its content.
            Window window = dialog.getWindow();
            AppUtils2.hideSystemBars(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // === PARENTAL PIN ===
    /**
     * Sets or changes the adult PIN: the old PIN's field shows only while one is stored, and save
     * (SettingsClickListener mode 2) checks the fields and stores the new PIN.
     */
    public static void showPinDialog(Context context) {
        if (context == null) return;

        StorageHelper storageHelper = new StorageHelper(context, 1);
        // The shared reference is not cleared first here; the assignment simply replaces it.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pin);

        dialog.findViewById(R.id.pinClose).setOnClickListener(new ActionClickListener(21));
        EditText oldPin = dialog.findViewById(R.id.oldPinInput);
        oldPin.setVisibility(storageHelper.getAdultPassword().isEmpty() ? View.GONE : View.VISIBLE);
        // DialogHolder carries the dialog and the storage helper together, so the save handler
        // reaches both along with the old, new and confirm PIN fields.
        dialog.findViewById(R.id.pinSave).setOnClickListener(new SettingsClickListener(new DialogHolder(dialog, storageHelper),
                oldPin, dialog.findViewById(R.id.newPinInput), dialog.findViewById(R.id.confirmPinInput), 2));

        PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Window window = dialog.getWindow();
        AppUtils2.hideSystemBars(window);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    // === CONFIRM ===
    public static void showConfirmDialog(Context context, final ResultCallback result) {
        if (context == null) return;

        // True on TV devices, which get the compact dialog_simple layout; other devices get
        // dialog_layout with separate title, message and close button.
        boolean event = AppUtils.isTvDevice(context);

        if (dialog != null) dialog = null;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (event) {
            // The simple layout has a single title line, so the exit question goes into
            // dialogEventTitle, while the other layout puts the exit text in the title and the
            // question in the message.
            dialog.setContentView(R.layout.dialog_simple);

            ((ImageView) dialog.findViewById(R.id.dialogIcon)).setImageResource(R.drawable.dialog_icon_success);

            ((TextView) dialog.findViewById(R.id.dialogEventTitle)).setText(R.string.dialog_exit_title);

            TextView positive = dialog.findViewById(R.id.dialogEventPositive);
            positive.setText(R.string.button_exit);

            // The same ResultClickListener class serves both layouts, with index 0 on TV and 1
            // elsewhere to tell the two apart.
            positive.setOnClickListener(new ResultClickListener(result, 0));

            TextView negative = dialog.findViewById(R.id.dialogEventNegative);
            negative.setText(R.string.button_cancel);

            negative.setOnClickListener(new ActionClickListener(23));

            PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();

            // Focus is requested after show(), on the cancel button, so on a TV the focused
            // default is cancel rather than exit.
            dialog.findViewById(R.id.dialogEventNegative).requestFocus();
        } else {
            dialog.setContentView(R.layout.dialog_layout);

            ((ImageView) dialog.findViewById(R.id.dialogIcon)).setImageResource(R.drawable.dialog_icon_success);
            ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(R.string.button_exit);
            ((TextView) dialog.findViewById(R.id.dialogMessage)).setText(R.string.dialog_exit_title);

            // Close and cancel get separate ActionClickListener codes, 24 and 25, though both sit
            // on the same dialog.
            dialog.findViewById(R.id.dialogClose).setOnClickListener(new ActionClickListener(24));

            TextView negative = dialog.findViewById(R.id.dialogNegative);
            negative.setText(R.string.button_cancel);
            negative.setOnClickListener(new ActionClickListener(25));

            TextView positive = dialog.findViewById(R.id.dialogPositive);
            positive.setText(R.string.button_exit);
            positive.setOnClickListener(new ResultClickListener(result, 1));

            PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            AppUtils2.hideSystemBars(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // === MEDIA INFO ===
    /** The media info dialog under the name the download player calls it by. */
    public static void showEpgDialog(final Activity activity, final ExoPlayer player, boolean local) {
        showMediaInfoDialog(activity, player, local);
    }

    /**
     * Fills the video and audio text views from the player's current state; a null or finishing
     * activity or a null player shows nothing and leaves the shared reference untouched.
     */
    public static void showMediaInfoDialog(final Activity activity, final ExoPlayer player, boolean local) {
        if (activity == null || activity.isFinishing() || player == null) return;

        if (dialog != null) dialog = null;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_video_info);

        // Close and OK get codes 5 and 6.
        dialog.findViewById(R.id.videoInfoClose).setOnClickListener(new ActionClickListener(5));
        dialog.findViewById(R.id.videoInfoOk).setOnClickListener(new ActionClickListener(6));

        // === VIDEO INFORMATION ===
        // CREATE STRING
        final Random random = AppUtils.random;
        // display is the not-available text; videoFormat is the whole fallback video line, with
        // unknown quality and width and height shown as not available.
        final String display = activity.getString(R.string.text_not_available);
        final String videoFormat = activity.getString(R.string.video_format, activity.getString(R.string.text_unknown), display, display);
        String videoInfo;

        // RETRIEVE VARIABLES INFORMATION
        A_2 p = (A_2) player;
        // The cast needs the player passed in to be an A_2, otherwise a ClassCastException is
        // thrown; p.B1() is called before every field read that follows.
        p.B1();
        // With no O object the whole video line falls back to videoFormat and none of its fields
        // are read.
        if (p.O != null) {
            p.B1();
            int width = p.O.v;
            p.B1();
            int height = p.O.w;
            p.B1();
            int bitrate = p.O.j;
            p.B1();
            float frameRate = p.O.x;

            // FORMAT TO 1 DECIMAL POINT
            DecimalFormat df = new DecimalFormat("#.#");
            // The "#.#" pattern keeps at most one decimal and drops a trailing zero: 23.976 gives
            // "24", 59.94 gives "59.9", 25.0 gives "25".
            String frameRateFmt = df.format(frameRate);

            // DETERMINE QUALITY LABEL
            String qualityLabel = "";
            // Height alone picks the label, taking the first threshold met from the top: 2160
            // gives "4k", 1080 gives "1080p", 1079 gives "720p", and anything under 140 leaves the
            // label empty.
            try {
                if (height >= 4320) qualityLabel = "8k";
                else if (height >= 2160) qualityLabel = "4k";
                else if (height >= 1440) qualityLabel = "2k";
                else if (height >= 1080) qualityLabel = "1080p";
                else if (height >= 720) qualityLabel = "720p";
                else if (height >= 480) qualityLabel = "480p";
                else if (height >= 360) qualityLabel = "360p";
                else if (height >= 240) qualityLabel = "240p";
                else if (height >= 140) qualityLabel = "140p";
            } catch (Exception ignored) {}

            // An empty label, for a height under 140 including 0, becomes the localized unknown
            // text.
            if (qualityLabel.isEmpty()) qualityLabel = activity.getString(R.string.text_unknown);

            // FINAL OUTPUT FORMAT
            if (local) {
                // When local is true the short format is used, with quality, width and height
                // only.
                videoInfo = activity.getString(
                        R.string.video_format,
                        qualityLabel,
                        String.valueOf(width),
                        String.valueOf(height)
                );
            } else {
                // Otherwise the extended format also carries the bitrate as a plain integer and
                // the one-decimal frame rate.
                videoInfo = activity.getString(
                        R.string.video_format_extended,
                        qualityLabel,
                        String.valueOf(width),
                        String.valueOf(height),
                        String.valueOf(bitrate),
                        frameRateFmt
                );
            }
        } else {
            // The fallback built above, used only when O is null.
            videoInfo = videoFormat;
        }

        final TextView videoView = dialog.findViewById(R.id.videoInfoText);
        videoView.setText(videoInfo);

        // === AUDIO INFORMATION ===
        // CREATE STRING
        final String audioFormat = activity.getString(R.string.audio_format, display, display, display, display);
        String audioInfo;

        // RETRIEVE VARIABLES INFORMATION
        p.B1();
        // Without a P object the audio line falls back to audioFormat, all four of its slots
        // showing the not-available text; otherwise channel count, frequency and MIME type are
        // read from P.
        if (p.P != null) {
            p.B1();
            final int channel = p.P.E;
            p.B1();
            final int frequency = p.P.D;
            p.B1();
            final String mime = p.P.o;

            // MAP MIME TYPE TO A READABLE CODEC NAME
            String audioFormatName;
            // A null MIME type shows as "N/A" in the name slot.
            if (mime == null) {
                audioFormatName = "N/A";
            } else {
                // Maps known MIME strings to short names, including subtitle types such as
                // text/vtt and application/x-subrip: "audio/mp4a-latm" gives "AAC", both
                // "audio/mha1" and "audio/mhm1" give "MPEG-H", and an unlisted type such as
                // "audio/x-custom" is shown as it is. A String switch matches with equals, so
                // "AUDIO/MPEG" falls to the default.
                switch (mime) {
                    case "audio/eac3-joc":
                        audioFormatName = "E-AC-3-JOC";
                        break;
                    case "audio/amr-wb":
                        audioFormatName = "AMR-WB";
                        break;
                    case "audio/vnd.dts.hd;profile=lbr":
                        audioFormatName = "DTS Express";
                        break;
                    case "application/dvbsubs":
                        audioFormatName = "DVB";
                        break;
                    case "application/pgs":
                        audioFormatName = "PGS";
                        break;
                    case "audio/vnd.dts":
                        audioFormatName = "DTS";
                        break;
                    case "text/vtt":
                        audioFormatName = "VTT";
                        break;
                    case "audio/vorbis":
                        audioFormatName = "Vorbis";
                        break;
                    case "audio/mpeg-L2":
                        audioFormatName = "MP2";
                        break;
                    case "audio/mp4a-latm":
                        audioFormatName = "AAC";
                        break;
                    case "audio/ac3":
                        audioFormatName = "AC-3";
                        break;
                    case "audio/ac4":
                        audioFormatName = "AC-4";
                        break;
                    case "audio/amr":
                        audioFormatName = "AMR";
                        break;
                    case "audio/wav":
                        audioFormatName = "WAV";
                        break;
                    case "application/x-quicktime-tx3g":
                        audioFormatName = "TX3G";
                        break;
                    case "text/x-ssa":
                        audioFormatName = "SSA";
                        break;
                    case "audio/3gpp":
                        audioFormatName = "AMR-NB";
                        break;
                    case "audio/alac":
                        audioFormatName = "ALAC";
                        break;
                    case "audio/eac3":
                        audioFormatName = "E-AC-3";
                        break;
                    case "audio/flac":
                        audioFormatName = "FLAC";
                        break;
                    case "audio/iamf":
                        audioFormatName = "IAMF";
                        break;
                    case "audio/mha1":
                    case "audio/mhm1":
                        audioFormatName = "MPEG-H";
                        break;
                    case "audio/mpeg":
                        audioFormatName = "MP3";
                        break;
                    case "audio/opus":
                        audioFormatName = "Opus";
                        break;
                    case "audio/vnd.dts.hd":
                        audioFormatName = "DTS-HD";
                        break;
                    case "audio/true-hd":
                        audioFormatName = "TrueHD";
                        break;
                    case "application/x-subrip":
                        audioFormatName = "SRT";
                        break;
                    case "application/ttml+xml":
                        audioFormatName = "TTML";
                        break;
                    default:
                        audioFormatName = mime;
                        break;
                }
            }

            // FINAL OUTPUT FORMAT
            audioInfo = activity.getString(
                    R.string.audio_format,
                    String.valueOf(channel),
                    String.valueOf(frequency),
                    audioFormatName,
                    mime
            );
        } else {
            audioInfo = audioFormat;
        }

        final TextView audioView = dialog.findViewById(R.id.audioInfoText);
        audioView.setText(audioInfo);

        // DIALOG PROPERTIES
        PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The text views are filled before show(), so the dialog opens with its final content.
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            AppUtils2.hideSystemBars(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // === DISMISS DIALOG ===
    public static void dismissDialog() {
        // Closes only the dialog the shared field refers to, and only while it is showing; with no
        // dialog, or one already closed, nothing happens.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    // === ACTION DIALOG ===
    public static void showActionDialog(final Activity activity, final String title, final ConfirmCallback2 action) {
        // A null or finishing activity ends the call before the shared reference is touched.
        if (activity == null || activity.isFinishing()) return;

        boolean event = AppUtils.isTvDevice(activity);

        if (dialog != null) dialog = null;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (event) {
            dialog.setContentView(R.layout.dialog_simple);

            ((ImageView) dialog.findViewById(R.id.dialogIcon)).setImageResource(R.drawable.dialog_icon_options);

            ((TextView) dialog.findViewById(R.id.dialogEventTitle)).setText(R.string.dialog_action_message);

            TextView positive = dialog.findViewById(R.id.dialogEventPositive);
            positive.setText(R.string.button_delete);

            // title is handed to ActionOptionListener with the callback; the positive button is
            // labelled delete and takes index 0 on TV and 1 elsewhere.
            positive.setOnClickListener(new ActionOptionListener(action, title, 0));

            TextView negative = dialog.findViewById(R.id.dialogEventNegative);
            negative.setText(R.string.button_ok);

            // On TV the negative button is labelled OK and uses code 15; the other layout uses 16
            // for close and 17 for OK.
            negative.setOnClickListener(new ActionClickListener(15));

            PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();

            dialog.findViewById(R.id.dialogEventNegative).requestFocus();
        } else {
            dialog.setContentView(R.layout.dialog_layout);

            ((ImageView) dialog.findViewById(R.id.dialogIcon)).setImageResource(R.drawable.dialog_icon_options);
            ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(R.string.dialog_action_title);
            ((TextView) dialog.findViewById(R.id.dialogMessage)).setText(R.string.dialog_action_message);

            dialog.findViewById(R.id.dialogClose).setOnClickListener(new ActionClickListener(16));

            TextView negative = dialog.findViewById(R.id.dialogNegative);
            negative.setText(R.string.button_ok);
            negative.setOnClickListener(new ActionClickListener(17));

            TextView positive = dialog.findViewById(R.id.dialogPositive);
            positive.setText(R.string.button_delete);
            positive.setOnClickListener(new ActionOptionListener(action, title, 1));

            PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            AppUtils2.hideSystemBars(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // === ALERT ===
    public static void showAlertDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) return;

        if (dialog != null) dialog = null;

        boolean event = AppUtils.isTvDevice(activity);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (event) {
            // On TV no icon or text is set, so the simple layout keeps whatever it defines itself.
            dialog.setContentView(R.layout.dialog_simple);

            dialog.findViewById(R.id.dialogEventNegative).setOnClickListener(new ActionClickListener(28));
            // ActivityClickListener gets the activity with code 8 on TV and 0 elsewhere.
            dialog.findViewById(R.id.dialogEventPositive).setOnClickListener(new ActivityClickListener(activity, 8));

            PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();

            dialog.findViewById(R.id.dialogEventNegative).requestFocus();
        } else {
            dialog.setContentView(R.layout.dialog_layout);

            ((ImageView) dialog.findViewById(R.id.dialogIcon)).setImageResource(R.drawable.dialog_icon_attention);
            ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(R.string.text_attention);
            ((TextView) dialog.findViewById(R.id.dialogMessage)).setText(R.string.text_reporting);

            // Close and negative share the ClickCallback class, with 1 for close and 0 for
            // negative.
            dialog.findViewById(R.id.dialogClose).setOnClickListener(new ClickCallback(1));
            dialog.findViewById(R.id.dialogNegative).setOnClickListener(new ClickCallback(0));

            dialog.findViewById(R.id.dialogPositive).setOnClickListener(new ActivityClickListener(activity, 0));

            PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            AppUtils2.hideSystemBars(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // === SORT ===
    public static void showSortDialog(Context context, int mode, final SortCallback select) {
        // A null context ends the call with nothing shown.
        if (context == null) return;

        if (dialog != null) dialog = null;

        // StorageHelper is built with 0 here, unlike the password dialogs, and it both reads the
        // saved order and is handed on to the OK and cancel listeners.
        final StorageHelper storageHelper = new StorageHelper(context, 0);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sort);

        dialog.findViewById(R.id.sortClose).setOnClickListener(new ActionClickListener(9));

        // Reset first so that a mode other than 1, 2 or 3 leaves false and shows descending.
        sortOrder = false;
        // Boolean.TRUE.equals(mode == 1) is the same test as mode == 1. Mode 1 reads "live_order",
        // 2 "movie_order" and 3 "series_order"; for example, mode 2 with a stored true checks
        // ascending.
        if (Boolean.TRUE.equals(mode == 1)) sortOrder = storageHelper.getBooleanSafe("live_order");
        else if (Boolean.TRUE.equals(mode == 2)) sortOrder = storageHelper.getBooleanSafe("movie_order");
        else if (Boolean.TRUE.equals(mode == 3)) sortOrder = storageHelper.getBooleanSafe("series_order");

        RadioGroup radioGroup = dialog.findViewById(R.id.sortOrderGroup);
        // Boolean.TRUE.equals is false for both false and null, so either one selects the
        // descending button.
        if (Boolean.TRUE.equals(sortOrder)) radioGroup.check(R.id.sortOrderAsc);
        else radioGroup.check(R.id.sortOrderDesc);

        // The radio buttons get codes 10 and 11; the choice is not written back to storage at this
        // point.
        dialog.findViewById(R.id.sortOrderAsc).setOnClickListener(new ActionClickListener(10));
        dialog.findViewById(R.id.sortOrderDesc).setOnClickListener(new ActionClickListener(11));
        // OK and cancel share one listener class with the same mode, storage helper and callback,
        // told apart by 0 and 1.
        dialog.findViewById(R.id.sortOk).setOnClickListener(new SortClickListener(mode, storageHelper, select, 0));
        dialog.findViewById(R.id.sortCancel).setOnClickListener(new SortClickListener(mode, storageHelper, select, 1));

        PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Window window = dialog.getWindow();
        AppUtils2.hideSystemBars(window);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    // === RETRY ===
    public static void showRetryDialog(Context context, final RetryCallback retry) {
        if (context == null) return;

        if (dialog != null) dialog = null;

        // True on TV devices, which get the simple layout with focus moved to the negative button.
        boolean event = AppUtils.isTvDevice(context);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (event) {
            dialog.setContentView(R.layout.dialog_simple);

            ((ImageView) dialog.findViewById(R.id.dialogIcon)).setImageResource(R.drawable.dialog_icon_reload);

            ((TextView) dialog.findViewById(R.id.dialogEventTitle)).setText(R.string.dialog_retry_title);

            TextView positive = dialog.findViewById(R.id.dialogEventPositive);
            positive.setText(R.string.button_delete);

            // RetryClickListener gets the callback with index 0 on TV and 1 elsewhere.
            positive.setOnClickListener(new RetryClickListener(retry, 0));

            TextView negative = dialog.findViewById(R.id.dialogEventNegative);
            negative.setText(R.string.button_ok);

            negative.setOnClickListener(new ActionClickListener(18));

            PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();

            dialog.findViewById(R.id.dialogEventNegative).requestFocus();
        } else {
            dialog.setContentView(R.layout.dialog_layout);

            ((ImageView) dialog.findViewById(R.id.dialogIcon)).setImageResource(R.drawable.dialog_icon_reload);
            ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(R.string.text_process);
            ((TextView) dialog.findViewById(R.id.dialogMessage)).setText(R.string.dialog_retry_title);

            // Close and OK get codes 19 and 20 in this layout; on TV the OK button uses 18.
            dialog.findViewById(R.id.dialogClose).setOnClickListener(new ActionClickListener(19));

            TextView negative = dialog.findViewById(R.id.dialogNegative);
            negative.setText(R.string.button_ok);
            negative.setOnClickListener(new ActionClickListener(20));

            TextView positive = dialog.findViewById(R.id.dialogPositive);
            positive.setText(R.string.button_delete);
            positive.setOnClickListener(new RetryClickListener(retry, 1));

            PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            AppUtils2.hideSystemBars(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // === PROMPT ===
    public static void showPromptDialog(final Activity activity, final CancelCallback cancel) {
        if (activity == null || activity.isFinishing()) return;

        boolean event = AppUtils.isTvDevice(activity);

        if (dialog != null) dialog = null;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (event) {
            dialog.setContentView(R.layout.dialog_simple);

            ((ImageView) dialog.findViewById(R.id.dialogIcon)).setImageResource(R.drawable.dialog_icon_attention);

            ((TextView) dialog.findViewById(R.id.dialogEventTitle)).setText(R.string.button_menu);

            TextView positive = dialog.findViewById(R.id.dialogEventPositive);
            positive.setText(R.string.button_delete);

            // PromptClickListener gets the cancel callback with index 0 on TV and 1 elsewhere.
            positive.setOnClickListener(new PromptClickListener(cancel, 0));

            TextView negative = dialog.findViewById(R.id.dialogEventNegative);
            negative.setText(R.string.button_ok);

            // The TV OK button uses code 12, while the other layout uses 13 for close and 14 for
            // OK.
            negative.setOnClickListener(new ActionClickListener(12));

            PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();

            dialog.findViewById(R.id.dialogEventNegative).requestFocus();
        } else {
            dialog.setContentView(R.layout.dialog_layout);

            ((ImageView) dialog.findViewById(R.id.dialogIcon)).setImageResource(R.drawable.dialog_icon_attention);
            ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(R.string.dialog_cancel_title);
            ((TextView) dialog.findViewById(R.id.dialogMessage)).setText(R.string.button_menu);

            dialog.findViewById(R.id.dialogClose).setOnClickListener(new ActionClickListener(13));

            TextView negative = dialog.findViewById(R.id.dialogNegative);
            negative.setText(R.string.button_ok);
            negative.setOnClickListener(new ActionClickListener(14));

            TextView positive = dialog.findViewById(R.id.dialogPositive);
            positive.setText(R.string.button_delete);
            positive.setOnClickListener(new PromptClickListener(cancel, 1));

            PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            AppUtils2.hideSystemBars(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // === PREVIEW DIALOG ===
    public static void showPreviewDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) return;

        // The shared reference is cleared before the checks that follow, so an early return still
        // leaves it null.
        if (dialog != null) dialog = null;

        // CHECK CONDITIONS
        if (AppState.previewImageUrl.isEmpty() || AppState.previewData.isEmpty()) return;

        // Reaching here means both previewImageUrl and previewData are non-empty; either being
        // empty ended the call with nothing shown.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image);

        // DIALOG DETAILS
        ImageHelperView imageView = dialog.findViewById(R.id.previewImage);
        // The progress bar is handed to ImageProgressListener along with the image view when the
        // request is started.
        ProgressBar progressBar = dialog.findViewById(R.id.previewProgress);

        // CONTROLS
        dialog.findViewById(R.id.previewClose).setOnClickListener(new ActivityClickListener(activity, 3));

        // LOAD IMAGE
        E_2 request = z_2.d().e(AppState.previewImageUrl.replace(" ", "%20"));
        // The request was built with only spaces encoded, so "a b.jpg" becomes "a%20b.jpg" while
        // every other character passes through unchanged; it is given the icon_item color twice
        // before being pointed at the image view.
        request.g(R.color.icon_item);
        request.c(R.color.icon_item);
        request.f(imageView, new ImageProgressListener(progressBar, 0));

        dialog.findViewById(R.id.previewOk).setOnClickListener(new ActionClickListener(4));

        // On TV the OK button takes focus, so remote navigation starts there.
        if (AppUtils.isTvDevice(activity)) dialog.findViewById(R.id.previewOk).requestFocus();

        PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            AppUtils2.hideSystemBars(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // === IMAGE LIST ===
    public static void showGridDialog(Context context, ArrayList images, int selected, String title, SelectionListener selection) {
        // A null context ends the call with nothing shown.
        if (context == null) return;

        if (dialog != null) dialog = null;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wall);

        ((TextView) dialog.findViewById(R.id.wallTitle)).setText(title);

        // SETTING RECYCLERVIEW
        RecyclerView recyclerView = dialog.findViewById(R.id.wallImages);
        // columns and setSpanCount both give two, so the grid has two columns; changing one
        // without the other leaves the later setSpanCount call deciding.
        int columns = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new FadeItemAnimator());

        // The adapter gets the image list and the selected position, and the same adapter object
        // goes to the OK listener.
        ImageListAdapter adapter = new ImageListAdapter(context, images, selected);
        recyclerView.setAdapter(adapter);

        // OK hands the selection listener and the adapter to ClickDispatcher2 with code 25; cancel
        // and close use codes 7 and 8.
        dialog.findViewById(R.id.wallOk).setOnClickListener(new ClickDispatcher2(selection, 25, adapter));

        dialog.findViewById(R.id.wallCancel).setOnClickListener(new ActionClickListener(7));

        dialog.findViewById(R.id.wallClose).setOnClickListener(new ActionClickListener(8));

        PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            AppUtils2.hideSystemBars(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // === OPTIONS ===
    public static void showOptionsDialog(Activity activity, final CallbackDispatcher callback) {
        if (activity == null || activity.isFinishing()) return;

        if (dialog != null) dialog = null;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_options);
        // setCancelable(false) stops the back key and outside touches from closing the dialog
        // through the default dialog behaviour, so it closes through its buttons or the key
        // listener set below.
        dialog.setCancelable(false);

        // BUTTONS
        dialog.findViewById(R.id.dialogButtonToggle).setOnClickListener(new OptionsClickListener(callback, 0));

        dialog.findViewById(R.id.dialogButtonError).setOnClickListener(new OptionsClickListener(callback, 1));

        dialog.findViewById(R.id.dialogButtonSubtitle).setOnClickListener(new OptionsClickListener(callback, 2));

        dialog.findViewById(R.id.dialogButtonInfo).setOnClickListener(new OptionsClickListener(callback, 3));

        dialog.findViewById(R.id.dialogButtonExit).setOnClickListener(new OptionsClickListener(callback, 4));

        // KEY LISTENER
        dialog.setOnKeyListener(new KeyDismissListener(1, callback));

        // SETTING UP DIALOG
        PrefsHelper.setWindowBackground(dialog, android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The key listener is set before show(), so key events reach it from the moment the dialog
        // opens.
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            AppUtils2.hideSystemBars(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
