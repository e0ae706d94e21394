/*
 * Handles the buttons of the activation-code sign-in screen by mode. Mode 0 trims the entered code
 * and writes the trimmed text back, then rejects an empty value with an inline error. Otherwise,
 * if a validated network is present, it starts a DataLoadTask with a "get_activation_code" request
 * built by the activity's codeClient; the results go to a CallbackDispatcher bound to the
 * activity. Without a network it only shows a toast. Modes 1 to 3 and the default switch to the
 * user list, password sign-in, player selection or VPN screen, and finish this activity.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.OpenVPNActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;
import com.welmetro.rebuild.activity.SignInActivity;
import com.welmetro.rebuild.activity.SignInCodeActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

import app.media.CallbackDispatcher;
import app.player2.AppUtils;
import app.player2.AppUtils2;

public final class SignInCodeClickListener implements View.OnClickListener {

    public final int mode;
    public final SignInCodeActivity activity;

    public SignInCodeClickListener(SignInCodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SignInCodeActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.codeInput.setError(null);

                String pass = activity.codeInput.getText().toString().trim();
                // The request below reads the field again, so writing the trimmed text back means
                // it sends the code without surrounding whitespace.
                activity.codeInput.setText(pass);
                View focusView = null;
                boolean cancel = false;

                // Only emptiness is checked, and only after trimming, so a code made only of
                // spaces counts as empty.
                if (TextUtils.isEmpty(pass)) {
                    activity.codeInput.setError(AppUtils.formatError(activity.getString(R.string.error_invalid_empty)));
                    focusView = activity.codeInput;
                    cancel = true;
                }

                if (cancel) {
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                } else {
                    // The network check runs after validation, so an empty code shows its field
                    // error even when offline.
                    if (AppUtils2.hasValidatedNetwork(activity)) {
                        // The code is the last argument to buildRequestBody; the three string
                        // arguments between the action name and the code are passed as empty.
                        new DataLoadTask(new CallbackDispatcher(25, activity), activity.codeClient.buildRequestBody("get_activation_code", "", "", "", activity.codeInput.getText().toString())).load();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                Intent intent = new Intent(activity, UsersListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;
            case 2:
                Intent intent1 = new Intent(activity, SignInActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("from", "");
                activity.startActivity(intent1);
                activity.finish();
                break;
            case 3:
                Intent intent2 = new Intent(activity, SelectPlayerActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("from", "");
                activity.startActivity(intent2);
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
