package app.content;

import java.util.ArrayList;

/**
 * Receives a programme-guide load: showLoading before it, onLoaded with the listings.
 */
public interface EpgLoadCallback {
    void showLoading();

    void onLoaded(ArrayList items);
}
