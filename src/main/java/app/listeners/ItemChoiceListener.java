package app.listeners;

/**
 * Told which row of a grid was clicked.
 */
public interface ItemChoiceListener {
    void onItemClick(int position);
}
