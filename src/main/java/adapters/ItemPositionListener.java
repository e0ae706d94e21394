package adapters;

/**
 * Receives the position of a clicked item.
 */
public interface ItemPositionListener {
    void onItemClick(int position);
}
