package adapters;

/**
 * Receives the category row that is to be opened. Which of the two calls a row click makes
 * depends on ChannelListAdapter's flag; the other one comes back after the lock check.
 */
public interface CategoryClickListener extends ItemSelectListener {
    void onCategoryClick(int position);
}
