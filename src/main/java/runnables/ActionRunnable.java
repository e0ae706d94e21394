package runnables;

import android.app.Activity;

import com.welmetro.rebuild.activity.BrandBrowseActivity;
import com.welmetro.rebuild.activity.StreamPhoneActivity;

/**
 * Shows a section ("home", "movies" or "series") once its catalog is there: kind 4 on the brand
 * browser, kind 6 on the phone home screen.
 */
public class ActionRunnable implements Runnable {
    public final Activity activity;
    public final int kind;
    public final String section;

    public ActionRunnable(Activity activity, int kind, String section) {
        this.activity = activity;
        this.kind = kind;
        this.section = section;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        if (kind == 4) {
            BrandBrowseActivity browse = (BrandBrowseActivity) activity;
            browse.section = section;
            browse.loadData();
        } else {
            StreamPhoneActivity home = (StreamPhoneActivity) activity;
            home.section = section;
            home.loadContent();
        }
    }
}
