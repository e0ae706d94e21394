/*
 * Routes each click on the live player screen's controls to one action, chosen by the int given at
 * construction. It reads and changes fields of the given PlayerLiveActivity, along with the shared
 * channel list and selected index held in AppState. Actions 0 to 8 each have their own branch, and
 * any other value falls to the branch that cycles the picture's resize mode. Several branches
 * index AppState.liveList with AppState.livePosition, so both must be set before those clicks
 * arrive.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ListItemAdapter;

import app.callbacks.ActivityActionListener;
import app.channels.ChannelListDialog;
import app.media.DialogUtils;
import app.media.FadeItemAnimator;
import app.player2.AppUtils2;
import app.state.AppState;
import app.database.DatabaseHelper2;
import app.models.ChannelItem;
import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.MultipleScreenActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;

public final class PlayerLiveClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick and is fixed for the listener's life, so each distinct action
     * needs its own instance.
     */
    public final int action;
    public final PlayerLiveActivity activity;

    public PlayerLiveClickListener(PlayerLiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final PlayerLiveActivity o1 = activity;
        switch (action) {
            case 8: {
                Intent intent = new Intent(o1, MultipleScreenActivity.class);
                intent.putExtra("is_player", true);
                // Assumes AppState.livePosition is a valid index into AppState.liveList; an
                // out-of-range position throws here.
                intent.putExtra("stream_id", ((ChannelItem) AppState.liveList.get(AppState.livePosition)).streamId);
                // Finishing right after starting the multi-screen view removes the player from the
                // back stack, so Back from that screen does not return here.
                o1.startActivity(intent);
                o1.finish();
                return;
            }
            case 2: {
                o1.finish();
                return;
            }
            case 1: {
                o1.playerView.hideController();
                // Shows the channel list as a full-screen dialog
                ChannelListDialog channelListDialog = o1.channelListDialog;
                Activity ownerActivity = (Activity) channelListDialog.context;
                // The new Dialog is stored in channelListDialog.dialog, and each later step reads
                // it back from that field rather than from the local variable.
                Dialog dialog = new Dialog(ownerActivity);
                channelListDialog.dialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ((Dialog) channelListDialog.dialog).setContentView(R.layout.dialog_list);
                ((Dialog) channelListDialog.dialog).findViewById(R.id.list_dialog_close).setOnClickListener(new DialogClickListener(17, channelListDialog));
                RecyclerView recyclerView = (RecyclerView) ((Dialog) channelListDialog.dialog).findViewById(R.id.list_dialog_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(ownerActivity, RecyclerView.VERTICAL, false));
                recyclerView.setItemAnimator(new FadeItemAnimator());
                // Rows come straight from AppState.liveList; the list is scrolled to livePosition
                // and marked there, and notifyDataSetChanged redraws the rows so the mark shows.
                ListItemAdapter adapter = new ListItemAdapter(ownerActivity, AppState.liveList, new ActivityActionListener(25, channelListDialog));
                recyclerView.setAdapter(adapter);
                recyclerView.scrollToPosition(AppState.livePosition);
                adapter.selectedPosition = AppState.livePosition;
                adapter.notifyDataSetChanged();
                DialogUtils.setBackground((Dialog) channelListDialog.dialog, android.R.color.transparent);
                ((Dialog) channelListDialog.dialog).getWindow().getAttributes().windowAnimations = R.style.ListDialogAnimation;
                ((Dialog) channelListDialog.dialog).show();
                // The window is sized after show(); -1 is MATCH_PARENT for both width and height,
                // so together with the fullscreen call the list covers the whole screen.
                Window window = ((Dialog) channelListDialog.dialog).getWindow();
                AppUtils2.setFullscreen(window);
                window.setLayout(-1, -1);
                return;
            }
            case 3: {
                // Hides the top bar and reveals the bottom bar, centre layer and overlay before
                // the activity shows its control layout.
                o1.topBar.setVisibility(View.GONE);
                o1.bottomBar.setVisibility(View.VISIBLE);
                o1.centerLayer.setVisibility(View.VISIBLE);
                o1.overlayView.setVisibility(View.VISIBLE);
                o1.showControlsLayout();
                return;
            }
            case 4: {

                // Playback is toggled by asking for the opposite of the current playing state, and
                // the icon is then picked from isPlaying read straight after that call.
                o1.livePlayer.setPlayWhenReady(!o1.livePlayer.isPlaying());
                o1.playPauseIcon.setImageResource(Boolean.TRUE.equals(o1.livePlayer.isPlaying()) ? R.drawable.ic_play_arrow2 : R.drawable.ic_pause);
                return;
            }
            case 0: {
                // Media info needs a player that is non-null and playing, and a non-null O after
                // B1(); every other path, including a null player, ends in the error toast.
                if (o1.livePlayer != null && o1.livePlayer.isPlaying()) {
                      o1.livePlayer.B1();
                      if (o1.livePlayer.O != null) {
                          o1.playerView.hideController();
                          DialogHelper.showMediaInfoDialog(o1, o1.livePlayer, true);
                          return;
                      }
                  }
                Toasty.makeText(o1, true, o1.getString(R.string.err_something_went_wrong), Toast.LENGTH_SHORT);
                return;
            }
            case 5: {

                // Toggles the current channel in the fav_live table: if it is a favourite, its row
                // is deleted by stream id and the user id from shared preferences; otherwise the
                // channel is added. The icon and toast follow whichever branch ran.
                if (Boolean.TRUE.equals(o1.dbHelper.isFavorite("fav_live", ((ChannelItem) AppState.liveList.get(AppState.livePosition)).streamId))) {
                    DatabaseHelper2 dbHelper = o1.dbHelper;
                    String streamId = ((ChannelItem) AppState.liveList.get(AppState.livePosition)).streamId;
                    if (streamId != null) {
                        // A failed delete is only logged, and the un-favourite icon and removal
                        // toast are still shown.
                        try {
                            if (Boolean.TRUE.equals(dbHelper.isFavorite("fav_live", streamId))) {
                                dbHelper.db.delete("fav_live", "stream_id=? AND user_id=?",
                                        new String[]{streamId, String.valueOf(dbHelper.sharedPref.getUserId())});
                            }
                        } catch (Exception e) {
                            Log.e("DBHelper", "Error remove live", e);
                        }
                    }
                    o1.favIcon.setImageResource(R.drawable.ic_fav_un);
                    Toast.makeText(o1, o1.getString(R.string.fav_remove_success), Toast.LENGTH_SHORT).show();
                } else {
                    o1.dbHelper.addFavorite("fav_live", (ChannelItem) AppState.liveList.get(AppState.livePosition), 0);
                    o1.favIcon.setImageResource(R.drawable.ic_fav);
                    Toast.makeText(o1, o1.getString(R.string.fav_add_success), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 6: {
                o1.showSettings();
                return;
            }
            case 7: {
                o1.showAudioTracks();
                return;
            }
            default: {
                // resizeMode cycles the player's aspect mode: 1 -> fill, 2 -> zoom, 3 -> fit
                switch (o1.resizeMode) {
                    case 1: {
                        o1.playerView.setResizeMode(3);
                        break;
                    }
                    case 3: {
                        o1.playerView.setResizeMode(0);
                        break;
                    }
                    default: {
                        return;
                    }
                    case 2: {
                        o1.playerView.setResizeMode(4);
                        // The video size is recomputed and the controls shown after each change,
                        // so the new mode applies at once.
                        o1.livePlayer.u1();
                        o1.playerView.showController();
                        o1.resizeMode = 3;
                        return;
                    }
                }
                // Shared tail for stored values 1 and 3; value 2 repeats it inline because its
                // next value, 3, cannot come from the 1-gives-2, else-1 rule below.
                o1.livePlayer.u1();
                o1.playerView.showController();
                o1.resizeMode = o1.resizeMode == 1 ? 2 : 1;
                return;
            }
        }
    }

}
