/*
 * Click handler for SearchActivity: action 0 closes the activity and any other value calls
 * runSearch, so one class serves two buttons by the number it was built with.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int flags = SearchActivity.FLAGS;
                activity.finish();
                return;
            }
            default: {
                int flags = SearchActivity.FLAGS;
                activity.runSearch();
            }
        }
    }
}
