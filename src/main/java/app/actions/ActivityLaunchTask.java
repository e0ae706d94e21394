package app.actions;

import android.content.Intent;

import adapters.MixedItemAdapter;
import adapters.UserListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper2;
import app.models.LoginRequest;
import app.models.StreamItem;
import app.player.VisibilityListener;
import app.player2.CompletionCallback;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmCallback2;

import com.welmetro.rebuild.activity.BrandBrowseActivity;
import com.welmetro.rebuild.activity.BrandChooserActivity;
import com.welmetro.rebuild.util.player.CustomPlayerView;

import runnables.ActionRunnable;

/**
 * A screen, a kind and a payload. 3 and 9 run the payload ActionRunnable once the series catalog
 * is loaded, 4 opens the brand's films or series (payload "movies"/"series") once their catalog
 * is loaded, 6 starts the payload Intent once a locked channel's PIN is confirmed, 10 and 11
 * remove the long-pressed saved link (MixedItemAdapter) or stored account (UserListAdapter) once
 * confirmed, 12 wraps the payload controller listener of a CustomPlayerView so its level panels
 * follow the controls; 5, 7 and 8 only carry their screen and list to the adapter's click
 * handler.
 */
public final class ActivityLaunchTask implements CompletionCallback, ConfirmCallback, ConfirmCallback2,
        VisibilityListener {
    public final Object target;
    public final int kind;
    public final Object payload;

    public ActivityLaunchTask(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onCompleted(boolean success) {
        if (!success) return;
        if (kind == 4) {
            BrandChooserActivity activity = (BrandChooserActivity) target;
            if (activity.isFinishing()) return;
            Intent intent = new Intent(activity, BrandBrowseActivity.class);
            intent.putExtra("brand", activity.brand);
            intent.putExtra("type", (String) payload);
            activity.startActivity(intent);
        } else {
            ((ActionRunnable) payload).run();
        }
    }

    @Override
    public void onConfirm() {
        ((android.app.Activity) target).startActivity((Intent) payload);
    }

    /** Kinds 10 and 11: the delete of the action dialog opened by a long press. */
    @Override
    public void runAction() {
        if (kind == 10) {
            MixedItemAdapter adapter = (MixedItemAdapter) target;
            int position = ((RecyclerView.ViewHolder) payload).getAdapterPosition();
            java.util.List items = (java.util.List) adapter.items;
            ((DatabaseHelper2) adapter.helper).removeSingleStream(((StreamItem) items.get(position)).id);
            items.remove(position);
            adapter.notifyItemRemoved(position);
        } else {
            UserListAdapter adapter = (UserListAdapter) target;
            int position = ((RecyclerView.ViewHolder) payload).getAdapterPosition();
            LoginRequest user = (LoginRequest) adapter.items.get(position);
            new DatabaseHelper2(adapter.context).removeUser(user.id);
            adapter.allItems.remove(user);
            if (adapter.items != adapter.allItems) adapter.items.remove(user);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        ((CustomPlayerView) target).updateLevelPanels(visibility);
        VisibilityListener listener = (VisibilityListener) payload;
        if (listener != null) {
            listener.onVisibilityChanged(visibility);
        }
    }
}
