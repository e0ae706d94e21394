/*
 * Click handler for the episode player's controls, with one instance per control selected by its
 * action code. Code 0 opens a full-screen episode list dialog, 1 shows media info, 2 toggles the
 * controls, 3 cycles the resize mode, 4 forwards to the exo_settings button, and any other code
 * closes the screen. For code 0 the new Dialog is stored in the activity's EpisodeListDialog. Its
 * close button and list items get listeners holding that same helper, so they act on the dialog it
 * now owns.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.PlayerEpisodesActivity;

import adapters.ListItemAdapter;
import app.callbacks.ActivityActionListener;
import app.ui.dialog.DialogHelper;
import app.episodes.EpisodeListDialog;
import app.state.AppState;
import app.media.DialogUtils;
import app.ui.ListItemAnimator;
import app.player2.AppUtils2;

public final class PlayerEpisodesClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerEpisodesActivity activity;
    public PlayerEpisodesClickListener(PlayerEpisodesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Controller and overlay are hidden first so they do not stay over the dialog.
                activity.exoPlayerView.hideController();
                activity.overlayView.setVisibility(View.GONE);
                // Builds and shows the full-screen episode list dialog
                EpisodeListDialog episodeDialog = activity.dialogHelper;
                Activity context = (Activity) episodeDialog.context;
                Dialog dialog = new Dialog(context);
                episodeDialog.dialog = dialog;
                // The window feature is requested before setContentView, which the platform
                // requires.
                dialog.requestWindowFeature(1);
                ((Dialog) episodeDialog.dialog).setContentView(R.layout.dialog_list);
                ((Dialog) episodeDialog.dialog).findViewById(R.id.list_dialog_close)
                        .setOnClickListener(new DialogClickListener(18, episodeDialog));
                RecyclerView recyclerView = (RecyclerView) ((Dialog) episodeDialog.dialog).findViewById(R.id.list_dialog_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setItemAnimator(new ListItemAnimator());
                // The list shows AppState.items. Taps go to an ActivityActionListener with code 26
                // bound to the dialog helper.
                ListItemAdapter adapter = new ListItemAdapter(
                        context, AppState.items, new ActivityActionListener(26, episodeDialog), (byte) 0);
                recyclerView.setAdapter(adapter);
                // The list opens on AppState.selectedEpisodeIndex, and the adapter marks that same index
                // as selected. The index is expected to lie within AppState.items.
                recyclerView.scrollToPosition(AppState.selectedEpisodeIndex);
                adapter.selectedPosition = AppState.selectedEpisodeIndex;
                adapter.notifyDataSetChanged();
                // Background and animation style are set before show. Full-screen flags and the
                // window size are applied to the shown window afterwards.
                DialogUtils.setWindowBackground((Dialog) episodeDialog.dialog, android.R.color.transparent);
                ((Dialog) episodeDialog.dialog).getWindow().getAttributes().windowAnimations = R.style.ListDialogAnimation;
                ((Dialog) episodeDialog.dialog).show();
                Window window = ((Dialog) episodeDialog.dialog).getWindow();
                AppUtils2.applyFullScreen(window);
                window.setLayout(-1, -1);
                break;
            }
            case 1:
                // Media info opens only if three things hold in order: the player exists,
                // player.O() returns true, and after player.B1() the player's O field is non-null.
                // Every other path ends in the can't-play toast.
                if (activity.player != null && activity.player.O()) {
                    activity.player.B1();
                    if (activity.player.O != null) {
                        activity.exoPlayerView.hideController();
                        DialogHelper.showMediaInfoDialog(activity, activity.player, false);
                        break;
                    }
                }
                Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_cant_play), 0);
                break;
            case 2:
                activity.toggleControls();
                break;
            case 3:
                // Cycles the player's resize mode
                if (activity.scaleMode == 1) {
                    activity.exoPlayerView.setResizeMode(3);
                    activity.player.u1();
                    activity.exoPlayerView.showController();
                    activity.scaleMode = 2;

                } else if (activity.scaleMode == 2) {
                    activity.exoPlayerView.setResizeMode(4);
                    activity.player.u1();
                    activity.exoPlayerView.showController();
                    activity.scaleMode = 3;

                } else if (activity.scaleMode == 3) {
                    activity.exoPlayerView.setResizeMode(0);
                    activity.player.u1();
                    activity.exoPlayerView.showController();
                    activity.scaleMode = 1;
                }
                break;
            case 4:
                // Clicking the exo_settings view lets that view's own listener open its settings
                // menu.
                activity.findViewById(R.id.exo_settings).performClick();
                break;
            default:
                // Any code other than 0 to 4 finishes the activity.
                activity.finish();
        }
    }
}
