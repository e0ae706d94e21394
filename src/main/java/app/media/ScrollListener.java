package app.media;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.activity.BrandBrowseActivity;
import com.welmetro.rebuild.activity.StreamPhoneActivity;

/**
 * Scroll listener of a browse list. kind 1: BrandBrowseActivity, where scrolling restarts the
 * idle auto-scroll wait; kind 2: StreamPhoneActivity, where scrolling down hides the promo banner.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {

    public final int kind;
    public final Object activity;

    public ScrollListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (kind == 1) {
            ((BrandBrowseActivity) activity).scheduleAutoScroll();
        } else if (dy > 0) {
            ((StreamPhoneActivity) activity).hideBanner();
        }
    }
}
