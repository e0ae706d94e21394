/*
 * Routes a click on a card to the activity behind the adapter's listener, which must be a
 * StreamPhoneCallback2. Kind 1 opens the item. Kind 0 opens details only when the adapter's
 * spacing is 0. Kind 2 and any other kind open details.
 */
package adapters;

import android.view.View;

import app.listeners.StreamPhoneCallback2;
import app.player2.TrackEntry;

public final class ItemClickListener2 implements View.OnClickListener {

    public final TrackEntry item;
    public final MixedListAdapter adapter;
    public final int kind;

    public ItemClickListener2(MixedListAdapter adapter, TrackEntry item, int i) {
        kind = i;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        TrackEntry item = this.item;
        MixedListAdapter adapter = this.adapter;
        switch (kind) {
            case 0: {
                // MixedListAdapter puts kind 0 on the whole card. With spacing 0 a click on the
                // card body opens details; with any other spacing the body does nothing and only
                // the buttons respond.
                if (adapter.spacing == 0) {
                    ((StreamPhoneCallback2) adapter.listener).activity.openDetails(item);
                }
                break;
            }
            case 1: {
                ((StreamPhoneCallback2) adapter.listener).activity.openItem(item);
                break;
            }
            case 2: {
                ((StreamPhoneCallback2) adapter.listener).activity.openDetails(item);
                break;
            }
            default: {
                ((StreamPhoneCallback2) adapter.listener).activity.openDetails(item);
                break;
            }
        }
    }
}
