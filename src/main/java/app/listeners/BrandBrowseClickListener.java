/*
 * Handles clicks on the brand browse screen by switching on an integer action code fixed at
 * construction, so one listener class serves several buttons of the same BrandBrowseActivity. Each
 * click calls back into that activity: the search controls, closing the screen, loading the dates
 * of one section, or acting on the entry held in its currentInfo field.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welmetro.rebuild.R;

import app.player2.TrackEntry;
import com.welmetro.rebuild.activity.BrandBrowseActivity;

public final class BrandBrowseClickListener implements View.OnClickListener {
    public final BrandBrowseActivity activity;
    public final int action;

    /**
     * The action code selects the branch in onClick. Codes 0 to 6 each have their own branch, and
     * any other value falls to the default branch, which opens details.
     */
    public BrandBrowseClickListener(BrandBrowseActivity brandBrowseActivity, int i) {
        this.action = i;
        this.activity = brandBrowseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BrandBrowseActivity brandBrowseActivity = this.activity;
        switch (action) {
            case 0:
                int i = BrandBrowseActivity.FIRST_INDEX;
                brandBrowseActivity.hideSearch();
                break;
            case 1:
                int i1 = BrandBrowseActivity.FIRST_INDEX;
                brandBrowseActivity.finish();
                break;
            case 2:
                int i2 = BrandBrowseActivity.FIRST_INDEX;
                brandBrowseActivity.loadSectionDates("home");
                break;
            case 3:
                int i3 = BrandBrowseActivity.FIRST_INDEX;
                brandBrowseActivity.loadSectionDates("series");
                break;
            case 4:
                int i4 = BrandBrowseActivity.FIRST_INDEX;
                brandBrowseActivity.loadSectionDates("movies");
                break;
            case 5:
                int i5 = BrandBrowseActivity.FIRST_INDEX;
                // The container is first made visible at alpha 0 and then animated to alpha 1 over
                // 250 ms, so it fades in. The field's current text goes to filterSearch at once,
                // so the results match whatever was typed before the container was shown.
                View container = brandBrowseActivity.findViewById(R.id.brand_search_container);
                container.setVisibility(View.VISIBLE);
                container.setAlpha(0.0f);
                container.animate().alpha(1.0f).setDuration(250L).start();
                EditText searchField = (EditText) brandBrowseActivity.findViewById(R.id.edt_brand_search);
                brandBrowseActivity.filterSearch(searchField.getText().toString());
                searchField.requestFocus();
                InputMethodManager imm = (InputMethodManager) brandBrowseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The value 1 is InputMethodManager.SHOW_IMPLICIT. The keyboard is requested
                    // only after the field has taken focus, and the null check skips the request
                    // when the system service is not returned.
                    imm.showSoftInput(searchField, 1);
                }
                break;
            case 6:
                // Code 6 and the default branch read currentInfo at click time, not at
                // construction, so they act on whichever entry is current then. A null entry makes
                // the click a no-op. Example: with an entry set, code 6 passes it to playOrOpen
                // and code 9 passes it to openDetails.
                TrackEntry info = brandBrowseActivity.currentInfo;
                if (info == null) {
                    return;
                }
                brandBrowseActivity.playOrOpen(info);
                break;
            default:
                TrackEntry info2 = brandBrowseActivity.currentInfo;
                if (info2 != null) {
                    brandBrowseActivity.openDetails(info2);
                    break;
                } else {
                    return;
                }
        }
    }
}
