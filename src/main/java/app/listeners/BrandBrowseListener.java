/*
 * Routes row events from the brand browse screen back into BrandBrowseActivity. Opening an item
 * either plays it or opens its details, depending on its section's column. Selecting an index
 * smooth-scrolls the activity's list with SnapToEndScroller, so the row lands below the details
 * container. Mode 0 enables both behaviours; any other mode only opens details and ignores
 * selection.
 */
package app.listeners;

import com.welmetro.rebuild.activity.BrandBrowseActivity;

import adapters.RowCallback;
import app.media.ScrollerBase;
import app.player2.Section;
import app.player2.TrackEntry;

public final class BrandBrowseListener implements RowCallback {

    public final int mode;
    public final BrandBrowseActivity activity;

    public BrandBrowseListener(BrandBrowseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    private void ignoreScroll(int index) {
    }
    @Override
    public void onItemOpened(Section section, TrackEntry trackEntry) {
        BrandBrowseActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Only items in sections with column 2 go to playOrOpen; every other column in
                // mode 0, and every item in other modes, opens details.
                if (section.column == 2) {
                    activity.playOrOpen(trackEntry);
                } else {
                    activity.openDetails(trackEntry);
                }
                break;
            default:
                activity.openDetails(trackEntry);
                break;
        }
    }

    @Override
    public void onIndexSelected(int index) {
        switch (mode) {
            case 0:
                // Index 0 never triggers a scroll, and without a layout manager there is nothing
                // to drive the smooth scroll.
                if (index > 0 && this.activity.recyclerView.getLayoutManager() != null) {
                    // scroll the selected row into place below the details container
                    ScrollerBase scroller = new SnapToEndScroller(this.activity, this.activity.detailsContainer.getHeight());
                    scroller.targetPosition = index;
                    this.activity.recyclerView.getLayoutManager().startSmoothScroll(scroller);
                }
                break;
            default:
                break;
        }
    }
}
