package adapters;

/**
 * Receives the position of a clicked cell of ImageListAdapter's image grid.
 */
public interface ItemClickListener3 {
    void onItemSelected(int position);
}
