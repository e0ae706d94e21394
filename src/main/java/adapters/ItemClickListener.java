package adapters;

import app.media.PrefsHelper;

import app.state.AppState;
import app.content.RemoteFetchTask;
import app.items.CardItem;
import app.items.DeviceItem;
import app.items.LiveChannelItem;
import app.items.NotificationItem;
import app.items.SingleStreamItem;
import app.listeners.PlayerLiveListener;
import app.player2.AppUtils;
import app.player2.AppUtils2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.activity.NotificationsActivity;
import com.welmetro.rebuild.activity.NotificationsWebActivity;
import com.welmetro.rebuild.activity.PlayerLiveActivity;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;
import com.welmetro.rebuild.activity.SignInDeviceActivity;
import com.welmetro.rebuild.activity.SingleStreamActivity;

import java.util.List;

/**
 * One click handler for several list types. kind picks the branch, and owner and viewHolder must
 * be the adapter and holder types that branch casts to.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final A1.M_2 owner;
    public final A1.n0_2 viewHolder;
    public final int position;

    public ItemClickListener(A1.M_2 owner, int position, A1.n0_2 viewHolder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    /**
     * Sets the same fields as the other constructor; only the argument order differs.
     */
    public ItemClickListener(A1.M_2 owner, A1.n0_2 viewHolder, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        A1.M_2 obj = this.owner;
        A1.n0_2 obj2 = this.viewHolder;
        // Kinds 0 and 1 catch any exception and only print it, so a failure before the selected
        // assignment leaves the selection as it was. The other kinds let exceptions reach the
        // caller.
        switch (this.kind) {
            case 0:
                adapters.StreamAdapter streamAdapter = (adapters.StreamAdapter) obj;
                adapters.StreamViewHolder streamViewHolder = (adapters.StreamViewHolder) obj2;
                try {
                    C0.b0_2 streamListener = (C0.b0_2) streamAdapter.listener;
                    LiveChannelItem liveChannelItem = (LiveChannelItem) streamAdapter.items.get(i);
                    int livePosition = streamViewHolder.b();
                    PlayerLiveListener playerLiveListener = (PlayerLiveListener) ((u1.A_2) streamListener.o).q;
                    PlayerLiveActivity playerLiveActivity = playerLiveListener.activity;
                    AppState.livePosition = livePosition;
                    playerLiveActivity.playChannel();
                    // The selection is stored from the holder's b() value, not from the bound
                    // position i.
                    streamAdapter.selected = streamViewHolder.b();
                    streamAdapter.d();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                adapters.StreamAdapter streamAdapter2 = (adapters.StreamAdapter) obj;
                adapters.CardViewHolder cardViewHolder = (adapters.CardViewHolder) obj2;
                try {
                    C0.b0_2 cardListener = (C0.b0_2) streamAdapter2.listener;
                    CardItem cardItem = (CardItem) streamAdapter2.items.get(i);
                    cardListener.d(cardViewHolder.b());
                    streamAdapter2.selected = cardViewHolder.b();
                    streamAdapter2.d();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                adapters.SelectorAdapter selectorAdapter = (adapters.SelectorAdapter) obj;
                NotificationItem notificationItem = (NotificationItem) selectorAdapter.items.get(i);
                int adapterPosition = ((adapters.DetailViewHolder) obj2).b();
                C0.b0_2 selectorListener = (C0.b0_2) selectorAdapter.listener;
                Context context = (NotificationsActivity) selectorListener.o;
                // The Intent carries no extras. The chosen position is handed over through
                // AppState, so it is written before the activity starts.
                AppState.notificationPosition = adapterPosition;
                context.startActivity(new Intent(context, NotificationsWebActivity.class));
                return;
            case 3:
                MixedItemAdapter mixedItemAdapter = (MixedItemAdapter) obj;
                SingleStreamItem streamItem = (SingleStreamItem) ((List) mixedItemAdapter.items).get(((PosterHolder) obj2).b());
                C0.b0_2 mixedListener = (C0.b0_2) mixedItemAdapter.listener;
                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) mixedListener.o;
                // Without a network only a toast is shown. No preference is written and no player
                // starts.
                if (!AppUtils.isNetworkAvailable(singleStreamActivity)) {
                    Toasty.makeText(singleStreamActivity, Boolean.TRUE, singleStreamActivity.getString(2131886233), 0);
                } else {
                    new PrefsHelper(singleStreamActivity);
                    // login_type is stored before the player starts. apply() saves asynchronously,
                    // so the write may not be on disk when the next activity opens.
                    SharedPreferences.Editor editor = singleStreamActivity.getSharedPreferences("com.mix5tv.app_app_settings", 0)
                            .edit();
                    editor.putString("login_type", "single_stream");
                    editor.apply();
                    Intent intent = new Intent(singleStreamActivity, PlayerSingleURLActivity.class);
                    // Title and URL come from the activity's streams list at i, not from the
                    // adapter item looked up by the holder's b() value.
                    intent.putExtra("channel_title", ((SingleStreamItem) singleStreamActivity.streams.get(i)).title);
                    intent.putExtra("channel_url", ((SingleStreamItem) singleStreamActivity.streams.get(i)).url);
                    singleStreamActivity.startActivity(intent);
                }
                return;
            default:
                adapters.InfoAdapter infoAdapter = (adapters.InfoAdapter) obj;
                DeviceItem deviceItem = (DeviceItem) infoAdapter.items.get(((adapters.HeaderHolder) obj2).b());
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) ((C0.b0_2) infoAdapter.listener).o;
                // The device is taken from the activity's list at i, not from the adapter item
                // found by the holder's b() value.
                DeviceItem device = (DeviceItem) signInDeviceActivity.devices.get(i);
                if (!AppUtils.isNetworkAvailable(signInDeviceActivity)) {
                    Toast.makeText(signInDeviceActivity, signInDeviceActivity.getString(2131886233), 0).show();
                } else {
                    // The login request for that device runs in RemoteFetchTask with the device
                    // URL and credentials. Its result goes to the A1.v_2 built with the activity
                    // and device.
                    new RemoteFetchTask(new A1.v_2(signInDeviceActivity, device, 8, false), device.url,
                            AppUtils2.buildLoginParams(device.username, device.password)).execute();
                }
                return;
        }
    }
}
