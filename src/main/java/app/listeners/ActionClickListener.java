/*
 * Runs one fixed action per button click, chosen by the index given at construction. Indices 0 to
 * 3 reapply the current locale through AppUtils2. Index 4 dismisses the dialog and clears the
 * query and filter kept in AppState. Indices 10 and 11 only set DialogHelper's shared sortOrder
 * flag and leave the dialog open. Every other index, including negative ones and ones above 27,
 * only dismisses the dialog.
 */
package app.listeners;

import android.view.View;

import app.player2.AppUtils2;
import app.state.AppState;
import app.ui.dialog.DialogHelper;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Final, so an instance always takes the same branch in onClick; a value with no case of its
     * own falls to the default, which dismisses the dialog.
     */
    public final int index;
    public ActionClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AppUtils2.applyCurrentLocale();
                break;
            case 1:
                AppUtils2.applyCurrentLocale();
                break;
            case 2:
                AppUtils2.applyCurrentLocale();
                break;
            case 3:
                AppUtils2.applyCurrentLocale();
                break;
            case 4:
                DialogHelper.dismissDialog();
                // Both are reset to empty strings after the dismiss, so any code that later reads
                // AppState sees no earlier query or filter.
                AppState.lastQuery = "";
                AppState.lastFilter = "";
                break;
            case 5:
                DialogHelper.dismissDialog();
                break;
            case 6:
                DialogHelper.dismissDialog();
                break;
            case 7:
                DialogHelper.dismissDialog();
                break;
            case 8:
                DialogHelper.dismissDialog();
                break;
            case 9:
                DialogHelper.dismissDialog();
                break;
            case 10:
                // Stores only the choice, Boolean.TRUE for 10 and Boolean.FALSE for 11; no sort
                // runs and no dialog closes here, so the value has an effect only where
                // DialogHelper.sortOrder is read later.
                DialogHelper.sortOrder = Boolean.TRUE;
                break;
            case 11:
                DialogHelper.sortOrder = Boolean.FALSE;
                break;
            case 12:
                DialogHelper.dismissDialog();
                break;
            case 13:
                DialogHelper.dismissDialog();
                break;
            case 14:
                DialogHelper.dismissDialog();
                break;
            case 15:
                DialogHelper.dismissDialog();
                break;
            case 16:
                DialogHelper.dismissDialog();
                break;
            case 17:
                DialogHelper.dismissDialog();
                break;
            case 18:
                DialogHelper.dismissDialog();
                break;
            case 19:
                DialogHelper.dismissDialog();
                break;
            case 20:
                DialogHelper.dismissDialog();
                break;
            case 21:
                DialogHelper.dismissDialog();
                break;
            case 22:
                DialogHelper.dismissDialog();
                break;
            case 23:
                DialogHelper.dismissDialog();
                break;
            case 24:
                DialogHelper.dismissDialog();
                break;
            case 25:
                DialogHelper.dismissDialog();
                break;
            case 26:
                DialogHelper.dismissDialog();
                break;
            case 27:
                DialogHelper.dismissDialog();
                break;
            // Catches negative and out-of-range indices as well, so every click ends in some
            // action.
            default:
                DialogHelper.dismissDialog();
                break;
        }
    }
}
