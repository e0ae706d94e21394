/*
 * Handles a click on a list row by switching on kind to one of five actions: play a live channel,
 * select a card, open a notification page, start single-URL playback, or log in to a saved device.
 * Each branch casts the stored adapter and holder to the concrete types it expects, so the
 * constructor arguments must match the kind or the cast throws. Each adapter's action listener is
 * reached through its target field to find the activity or dialog to call. Positions are passed on
 * through static AppState fields, intent extras or a background task.
 */
package adapters;

import app.media.PrefsHelper;
import app.media.TaggedHolder;

import app.state.AppState;
import app.content.RemoteFetchTask;
import app.callbacks.ActivityActionListener;
import app.channels.ChannelListDialog;
import app.item.CategoryEntry;
import app.models.StreamItem;
import app.player2.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;

import com.welmetro.rebuild.activity.NotificationsActivity;
import com.welmetro.rebuild.activity.NotificationsWebActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;
import com.welmetro.rebuild.activity.SignInDeviceActivity;
import com.welmetro.rebuild.activity.SingleStreamActivity;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Picks the branch: 0 to 3 choose the explicit cases, and every other value, for example 4 or
     * 7, falls to the sign-in device branch.
     */
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder viewHolder;
    /**
     * This is the position at bind time. Only kind 3 and the default branch read it; the others
     * ask the holder for its current adapter position.
     */
    public final int position;

    public ItemClickListener(RecyclerView.Adapter owner, int position, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    /**
     * Sets the same fields as the other constructor; only the order of the holder and position
     * parameters differs.
     */
    public ItemClickListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder viewHolder, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        RecyclerView.Adapter obj = this.owner;
        RecyclerView.ViewHolder obj2 = this.viewHolder;
        switch (this.kind) {
            case 0:
                ListItemAdapter streamAdapter = (ListItemAdapter) obj;
                StreamViewHolder streamViewHolder = (StreamViewHolder) obj2;
                // Failures inside the try, including the listener and dialog casts, are printed
                // and swallowed. The adapter and holder casts above it sit outside the try and can
                // still throw.
                try {
                    ActivityActionListener streamListener = (ActivityActionListener) streamAdapter.listener;
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while updates
                    // are pending, and that value would be stored unchanged.
                    int livePosition = streamViewHolder.getAdapterPosition();
                    PlayerLiveActivity playerLiveActivity = (PlayerLiveActivity) ((ChannelListDialog) streamListener.target).context;
                    // The static livePosition is written before playChannel is called on the
                    // activity that owns the dialog.
                    AppState.livePosition = livePosition;
                    playerLiveActivity.playChannel();
                    // The selection is stored from the holder's position, not from the bound
                    // position i.
                    streamAdapter.selectedPosition = streamViewHolder.getAdapterPosition();
                    // Rebinding every visible row lets the highlight follow selectedPosition.
                    streamAdapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ListItemAdapter streamAdapter2 = (ListItemAdapter) obj;
                CardViewHolder cardViewHolder = (CardViewHolder) obj2;
                try {
                    ActivityActionListener cardListener = (ActivityActionListener) streamAdapter2.listener;
                    // The listener receives the holder's current position, not i.
                    cardListener.onPositionSelected(cardViewHolder.getAdapterPosition());
                    streamAdapter2.selectedPosition = cardViewHolder.getAdapterPosition();
                    streamAdapter2.notifyDataSetChanged();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                SelectorAdapter selectorAdapter = (SelectorAdapter) obj;
                int adapterPosition = ((DetailViewHolder) obj2).getAdapterPosition();
                ActivityActionListener selectorListener = (ActivityActionListener) selectorAdapter.callback;
                // The listener's target must be the NotificationsActivity, which also serves as
                // the Context for the intent. The clicked position reaches the web activity only
                // through the static AppState.notificationPosition.
                Context context = (NotificationsActivity) selectorListener.target;
                AppState.notificationPosition = adapterPosition;
                context.startActivity(new Intent(context, NotificationsWebActivity.class));
                return;
            case 3:
                MixedItemAdapter mixedItemAdapter = (MixedItemAdapter) obj;
                ActivityActionListener mixedListener = (ActivityActionListener) mixedItemAdapter.listener;
                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) mixedListener.target;
                // When offline, only a toast is shown; nothing is stored or started.
                if (!AppUtils.isNetworkAvailable(singleStreamActivity)) {
                    Toasty.makeText(singleStreamActivity, Boolean.TRUE, singleStreamActivity.getString(R.string.err_internet_connection), 0);
                } else {
                    new PrefsHelper(singleStreamActivity);
                    // login_type is set in this preferences file before the player starts. apply
                    // makes the value visible in memory at once but may write it to disk later.
                    SharedPreferences.Editor editor = singleStreamActivity.getSharedPreferences("com.mix5tv.app_app_settings", 0)
                            .edit();
                    editor.putString("login_type", "single_stream");
                    editor.apply();
                    Intent intent = new Intent(singleStreamActivity, PlayerSingleURLActivity.class);
                    // Title and URL come from the activity's items list at i, not from the
                    // adapter item looked up by the holder's position.
                    intent.putExtra("channel_title", ((StreamItem) singleStreamActivity.items.get(i)).title);
                    intent.putExtra("channel_url", ((StreamItem) singleStreamActivity.items.get(i)).url);
                    singleStreamActivity.startActivity(intent);
                }
                return;
            default:
                InfoAdapter infoAdapter = (InfoAdapter) obj;
                // In mode 1 useLocalTime holds the action listener.
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) ((ActivityActionListener) infoAdapter.useLocalTime).target;
                // The device is taken from the activity's list at i, not from the adapter item
                // found by the holder's position.
                CategoryEntry device = (CategoryEntry) signInDeviceActivity.devices.get(i);
                // When offline, a short toast is the only effect and no request is made.
                if (!AppUtils.isNetworkAvailable(signInDeviceActivity)) {
                    Toast.makeText(signInDeviceActivity, signInDeviceActivity.getString(R.string.err_internet_connection), Toast.LENGTH_SHORT).show();
                } else {
                    // The login request for that device runs in RemoteFetchTask with the device
                    // URL and credentials. Its result goes to the TaggedHolder built with the activity
                    // and device.
                    new RemoteFetchTask(new TaggedHolder(signInDeviceActivity, device, 8, false), device.url,
                            AppUtils.buildStreamUrl(device.username, device.password)).execute();
                }
                return;
        }
    }
}
