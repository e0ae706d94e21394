/*
 * Click handler for SeriesActivity. Kind 0 closes the screen, kind 1 opens the sort dialog with
 * argument 3, and any other kind opens SearchActivity with page set to Series.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welmetro.rebuild.activity.SearchActivity;
import com.welmetro.rebuild.activity.SeriesActivity;

import app.ui.dialog.DialogHelper;

public final class SeriesClickListener implements View.OnClickListener {

    // Selects which of the bundled click handlers this instance acts as
    public final int kind;
    public final SeriesActivity activity;

    public SeriesClickListener(SeriesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SeriesActivity activity = this.activity;
        switch (kind) {
            case 0:
                int INITIAL_STATE = SeriesActivity.INITIAL_STATE;
                activity.finish();
                break;
            case 1:
                INITIAL_STATE = SeriesActivity.INITIAL_STATE;
                activity.getClass();
                // Sort results come back through SeriesCallbacks kind 2, whose onRefresh reloads
                // the episodes.
                DialogHelper.showSortDialog(activity, 3,
                        new SeriesCallbacks(activity, 2));
                break;
            default:
                INITIAL_STATE = SeriesActivity.INITIAL_STATE;
                activity.getClass();
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "Series");
                activity.startActivity(intent);
                break;
        }
    }
}
