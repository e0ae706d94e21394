/*
 * Click listener that calls dismiss() on the LoadResult in target when its view is clicked; index
 * is fixed at construction and kept as a public field.
 */
package app.ui.dialog;

import android.view.View;

import app.common.LoadResult;

public final class ClickDismissListener implements View.OnClickListener {
    public final int index;
    public final LoadResult target;

    public ClickDismissListener(LoadResult target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Both branches call dismiss, so index 0 and every other index behave the same.
        switch (index) {
            case 0: {
                target.dismiss();
                break;
            }
            default: {
                target.dismiss();
                break;
            }
        }
    }
}
