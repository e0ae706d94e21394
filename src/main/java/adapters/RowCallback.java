/*
 * Receives row events: an opened item together with its section, and a selected row index.
 */
package adapters;

import app.player2.Section;
import app.player2.TrackEntry;

public interface RowCallback {
    void onItemOpened(Section section, TrackEntry item);
    void onIndexSelected(int index);
}
