package app.ui.dialog;

import android.view.View;

import app.database.StorageHelper;

/**
 * Ok (index 0) and Cancel (index 1) of the sort dialog. Ok stores the chosen order
 * (DialogHelper.sortOrder) under live_order, movie_order or series_order for mode 1, 2 or 3 and
 * lets the list reload; both close the dialog.
 */
public final class SortClickListener implements View.OnClickListener {
    public final int mode;
    public final StorageHelper storage;
    public final SortCallback select;
    public final int index;

    public SortClickListener(int mode, StorageHelper storage, SortCallback select, int index) {
        this.mode = mode;
        this.storage = storage;
        this.select = select;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        if (index != 0) return;
        String key = mode == 1 ? "live_order" : mode == 2 ? "movie_order" : mode == 3 ? "series_order" : null;
        if (key != null) storage.putBooleanSetting(key, Boolean.TRUE.equals(DialogHelper.sortOrder));
        select.onRefresh();
    }
}
