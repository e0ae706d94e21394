package adapters;

/**
 * Receives the position of a channel to play.
 */
public interface CategoryListener {
    void onPlay(int position);
}
