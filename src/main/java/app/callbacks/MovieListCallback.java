package app.callbacks;

import java.util.ArrayList;

/**
 * Receives a movie list load: onStart before it, onEnd with "1" or "0" and the movies.
 */
public interface MovieListCallback {
    void onStart();

    void onEnd(String status, ArrayList list);
}
