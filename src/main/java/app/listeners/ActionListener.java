package app.listeners;

import android.view.View;

/**
 * The player chooser's name for ActionClickListener: a click runs ActionClickListener's action
 * of the same index.
 */
public final class ActionListener implements View.OnClickListener {
    public final int index;

    public ActionListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        new ActionClickListener(index).onClick(view);
    }
}
