package app.lists;

import java.util.ArrayList;

/**
 * Receives a list fetched from a server or a file: onStart before it, then onListLoaded with the
 * items, or onPlaylistResult with a status, a message and the parsed playlist.
 */
public interface ListListener {
    void onStart();

    void onListLoaded(ArrayList items);

    void onPlaylistResult(String status, String message, ArrayList playlist);
}
