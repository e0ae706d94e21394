package app.callbacks;

import java.util.ArrayList;

/**
 * Receives a category list load: onStart before it, onEnd with "1" or "0" and the list.
 */
public interface CategoryCallback {
    void onStart();

    void onEnd(String status, ArrayList list);
}
