/*
 * Handles a long press on one of four player slots. It passes that slot's screen, player, frame,
 * list-button id, player-view id and stream to MultipleScreenActivity.showScreenMenu. Modes 0 to 2
 * pick slots 1 to 3 and any other mode picks slot 4, so each slot needs its own matching set of
 * fields on the activity.
 */
package app.listeners;

import android.view.View;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.MultipleScreenActivity;

public final class MultipleScreenLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final MultipleScreenActivity activity;

    public MultipleScreenLongClickListener(MultipleScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (mode) {
            case 0:
                activity.showScreenMenu(activity.screen1, activity.player1, activity.frame1, R.id.btn_select_list1, R.id.player_view_screen1, activity.stream1);
                // Every branch returns true, which consumes the press, so no click follows the
                // long press.
                return true;
            case 1:
                activity.showScreenMenu(activity.screen2, activity.player2, activity.frame2, R.id.btn_select_list2, R.id.player_view_screen2, activity.stream2);
                return true;
            case 2:
                activity.showScreenMenu(activity.screen3, activity.player3, activity.frame3, R.id.btn_select_list3, R.id.player_view_screen3, activity.stream3);
                return true;
            default:
                activity.showScreenMenu(activity.screen4, activity.player4, activity.frame4, R.id.btn_select_list4, R.id.player_view_screen4, activity.stream4);
                return true;
        }
    }
}
