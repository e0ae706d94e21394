/*
 * Animates a view when it gains or loses focus, in one of two modes chosen by the constructor
 * used. Kind 0 scales a poster tile's row root to 110% and lifts it 12 px along Z over 160 ms. On
 * gaining focus it also reports the adapter position of the tile's row to the row callback. Kind 1
 * passes scale 1.05 and a 6 dp value to AppUtils2.animatePressIn (1.0 and 0 on focus loss), then
 * forwards the event to the next listener if one was given.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player2.AppUtils2;
import app.player2.TrackEntry;

// Listener focus (zoom nhẹ + đẩy Z)
public final class FocusScaleListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public FocusScaleListener(BrandRowsAdapter adapter, BrandHolder holder, TrackEntry item) {
        kind = 0;
        target = adapter;
        extra = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: {
                BrandRowsAdapter adapter = (BrandRowsAdapter) target;
                ((BrandHolder) extra).rowRoot.animate()
                    .scaleX(hasFocus ? 1.10f : 1.0f)
                    .scaleY(hasFocus ? 1.10f : 1.0f)
                    .translationZ(hasFocus ? 12f : 0f)
                    .setDuration(160)
                    .start();
                if (hasFocus) {
                    RowSectionHolder ownerHolder = adapter.owner;
                    // A row adapter with no owner, such as one from buildRowAdapter or
                    // createGridAdapter, reports NO_POSITION (-1).
                    adapter.config.callback.onIndexSelected(ownerHolder == null ? RecyclerView.NO_POSITION : ownerHolder.getAdapterPosition());
                }
                return;
            }
            default: {
                float scale = hasFocus ? 1.05f : 1.0f;
                View view = (View) target;
                AppUtils2.animatePressIn(view, scale, hasFocus ? AppUtils2.dpToPx(view, 6.0f) : 0.0f);
                View.OnFocusChangeListener next = (View.OnFocusChangeListener) extra;
                if (next != null) {
                    next.onFocusChange(v, hasFocus);
                }
                return;
            }
        }
    }

    public FocusScaleListener(View view, View.OnFocusChangeListener next) {
        kind = 1;
        target = view;
        extra = next;
    }
}
