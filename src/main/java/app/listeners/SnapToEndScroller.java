/*
 * A smooth scroller whose overridden offset stops the target view a fixed height past the start of
 * the scroll box; BrandBrowseListener builds it with the details container's height.
 */
package app.listeners;

import android.content.Context;

import app.media.ScrollerBase;

public final class SnapToEndScroller extends ScrollerBase {

    public final int viewHeight;

    public SnapToEndScroller(Context context, int viewHeight) {
        super(context);
        this.viewHeight = viewHeight;
    }

    @Override
    public int getSnapPreference() {
        return -1;
    }

    // shifts the target down by the given height
    @Override
    public int calculateSnapOffset(int viewStart, int viewSize, int boxStart, int boxSize, int snapPreference) {
        // The offset ignores viewSize, boxSize and snapPreference; for example, with boxStart 0,
        // viewHeight 300 and the view starting at 1200, it returns -900, moving the view back
        // until its start sits at 300.
        return boxStart + viewHeight - viewStart;
    }
}
