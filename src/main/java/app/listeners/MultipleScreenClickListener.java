/*
 * Maps a click on one of the multi-screen controls to an action on MultipleScreenActivity. Modes 0
 * to 3 select screens 1 to 4, modes 4 to 6 open the options for screens 1 to 3, and any other mode
 * opens the options for screen 4. Screen numbers are one-based, so the screen is the mode plus one
 * in the first group and the mode minus three in the second.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.activity.MultipleScreenActivity;

public final class MultipleScreenClickListener implements View.OnClickListener {

    public final int mode;
    public final MultipleScreenActivity activity;

    public MultipleScreenClickListener(MultipleScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MultipleScreenActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.selectScreen(1);
                break;
            case 1:
                activity.selectScreen(2);
                break;
            case 2:
                activity.selectScreen(3);
                break;
            case 3:
                activity.selectScreen(4);
                break;
            case 4:
                activity.openScreenOptions(1);
                break;
            case 5:
                activity.openScreenOptions(2);
                break;
            case 6:
                activity.openScreenOptions(3);
                break;
            default:
                activity.openScreenOptions(4);
                break;
        }
    }
}
