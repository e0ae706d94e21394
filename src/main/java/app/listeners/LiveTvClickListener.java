/*
 * Handles LiveTvActivity's buttons: mode 0 closes the screen, mode 1 opens the sort dialog with a
 * mode-2 LiveTvCallbacks, and any other mode opens SearchActivity on the "Live" page.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.LiveTvActivity;
import com.welmetro.rebuild.activity.SearchActivity;

/**
 * Click listener for LiveTvActivity.
 * mode:
 * 0 - finish()
 * 1 - DialogHelper.showSortDialog(...)
 * other - startActivity(SearchActivity) with "Live" page
 */
public final class LiveTvClickListener implements View.OnClickListener {

    public final int mode;
    public final LiveTvActivity activity;

    public LiveTvClickListener(LiveTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        LiveTvActivity a = activity;
        switch (mode) {
            case 0:
                a.finish();
                break;
            case 1:
                // Mode 2 sends the dialog's item selections to gridAdapter.setSelected, because
                // every mode other than 0 takes that branch.
                DialogHelper.showSortDialog(a, 1, new LiveTvCallbacks(a, 2));
                break;
            default:
                Intent intent = new Intent(a, SearchActivity.class);
                intent.putExtra("page", "Live");
                a.startActivity(intent);
                break;
        }
    }
}
