/*
 * Click handler for a FilterActivity: mode 0 closes the activity, and any other mode opens the
 * sort dialog with a FilterCallback whose mode 0 returns a picked channel and whose onRefresh
 * reapplies the current filter.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.FilterActivity;

public final class FilterClickListener implements View.OnClickListener {
    public final int mode;
    public final FilterActivity activity;

    public FilterClickListener(FilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                DialogHelper.showSortDialog(activity, 1, new FilterCallback(activity, 0));
                break;
        }
    }
}
