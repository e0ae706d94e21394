package app.listeners;

import java.util.ArrayList;

/**
 * Receives a series list load: onStart before it, onEnd with "1" or "0" and the series.
 */
public interface SeriesListener {
    void onStart();

    void onEnd(String status, ArrayList list);
}
