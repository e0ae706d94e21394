/*
 * Callback taking the position of a selected item; CardAdapter's mode-0 constructor accepts one.
 */
package adapters;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
