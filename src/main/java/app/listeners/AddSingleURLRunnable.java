/*
 * Runs one of two UI steps on AddSingleURLActivity, chosen by mode. Mode 0 shows the progress bar,
 * hides the permission layout and, when the device is online, moves focus to the submit button.
 * Any other mode opens SingleStreamActivity and closes the current screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.AddSingleURLActivity;
import com.welmetro.rebuild.activity.SingleStreamActivity;

import app.player2.AppUtils;

public final class AddSingleURLRunnable implements Runnable {

    public final int mode;
    public final AddSingleURLActivity activity;

    public AddSingleURLRunnable(AddSingleURLActivity addSingleURLActivity, int i) {
        this.mode = i;
        this.activity = addSingleURLActivity;
    }

    @Override
    public final void run() {
        AddSingleURLActivity addSingleURLActivity = this.activity;
        switch (this.mode) {
            case 0:
                addSingleURLActivity.findViewById(R.id.progressBarAddPlaylist2).setVisibility(View.VISIBLE);
                addSingleURLActivity.findViewById(R.id.layPermission2).setVisibility(View.GONE);
                // When the device is offline, focus stays where it was.
                if (AppUtils.isOnline(addSingleURLActivity)) {
                    addSingleURLActivity.findViewById(R.id.btn_add_submit).requestFocus();
                }
                return;
            default:
                Intent intent = new Intent(addSingleURLActivity, SingleStreamActivity.class);
                intent.setFlags(67108864);
                addSingleURLActivity.startActivity(intent);
                // Unlike the leave branch of AddSingleURLClickListener, this path records no
                // source before navigating.
                addSingleURLActivity.finish();

        }

    }
}
