package app.handlers;

import com.welmetro.rebuild.activity.BrandBrowseActivity;

import runnables.ActionRunnable;

/**
 * The brand browser's name for ActionRunnable: StreamPhoneCallback runs it as one.
 */
public final class SectionAction extends ActionRunnable {
    public SectionAction(BrandBrowseActivity activity, int kind, String section) {
        super(activity, kind, section);
    }
}
