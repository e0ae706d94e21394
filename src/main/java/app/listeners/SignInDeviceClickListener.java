/*
 * Sends the device sign-in screen elsewhere by mode: 0 opens player selection and any other mode
 * opens the VPN screen. Both start the target with FLAG_ACTIVITY_CLEAR_TOP and an empty "from"
 * extra, then finish the current activity so back does not return to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welmetro.rebuild.activity.OpenVPNActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;
import com.welmetro.rebuild.activity.SignInDeviceActivity;

public final class SignInDeviceClickListener implements View.OnClickListener {

    public final int mode;
    public final SignInDeviceActivity activity;

    public SignInDeviceClickListener(SignInDeviceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SignInDeviceActivity activity = this.activity;
        switch (mode) {
            case 0:
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                Intent intent6 = new Intent(activity, OpenVPNActivity.class);
                intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent6.putExtra("from", "");
                activity.startActivity(intent6);
                activity.finish();
                break;
        }
    }
}
