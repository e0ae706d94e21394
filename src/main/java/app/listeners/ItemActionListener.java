package app.listeners;

import com.welmetro.rebuild.activity.DetailsSeriesActivity;

/**
 * Hands the season and episode lists' clicks (ClickDispatcher2 cases 15 and 20) to the series
 * details screen it was made for.
 */
public final class ItemActionListener {
    public final DetailsSeriesActivity activity;

    public ItemActionListener(DetailsSeriesActivity activity) {
        this.activity = activity;
    }
}
