/*
 * Receives the index of an item when it becomes selected.
 */
package adapters;

public interface PositionCallback {

    void onItemSelected(int index);

}
