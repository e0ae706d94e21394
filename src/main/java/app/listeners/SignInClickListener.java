/*
 * Handles the buttons of the sign-in screen by mode. Mode 0 checks the password and confirm
 * fields. It then builds a list of server addresses from the activity's API client, dropping
 * duplicates and any address that contains an entry of AppState.excludedDns. The result is stored
 * in the activity's accountList and attemptSignIn is called, starting from index 0. Modes 1 to 3
 * and the default open the user list, VPN, player-selection or code sign-in screen; each clears
 * the activities above it and finishes this one.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.OpenVPNActivity;
import com.welmetro.rebuild.activity.SelectPlayerActivity;
import com.welmetro.rebuild.activity.SignInActivity;
import com.welmetro.rebuild.activity.SignInCodeActivity;
import com.welmetro.rebuild.activity.UsersListActivity;

import app.model.ListItem;
import app.player2.AppUtils;
import app.state.AppState;

import java.util.ArrayList;

public final class SignInClickListener implements View.OnClickListener {

    public final int mode;
    public final SignInActivity activity;

    public SignInClickListener(SignInActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SignInActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Errors from a previous attempt are cleared first, so only the checks below
                // decide which errors are shown and which field gets focus.
                activity.passwordInput.setError(null);
                activity.confirmInput.setError(null);
                activity.emailInput.setError(null);

                String password = activity.passwordInput.getText().toString();
                String confirm = activity.confirmInput.getText().toString();
                boolean error = false;
                View focus = null;

                if (TextUtils.isEmpty(confirm)) {
                    activity.confirmInput.setError(AppUtils.formatError(activity.getString(R.string.error_invalid_empty)));
                    error = true;
                } else if (confirm.endsWith(" ")) {
                    activity.confirmInput.setError(AppUtils.formatError(activity.getString(R.string.error_spaces)));
                    error = true;
                }

                if (TextUtils.isEmpty(password)) {
                    activity.passwordInput.setError(AppUtils.formatError(activity.getString(R.string.error_invalid_empty)));
                    error = true;
                }

                // Focus goes to the first field in error, password before confirm; emailInput is
                // cleared above and never gets an error here, so it never takes focus.
                if (error) {
                    if (activity.passwordInput.getError() != null) {
                        focus = activity.passwordInput;
                    } else if (activity.confirmInput.getError() != null) {
                        focus = activity.confirmInput;
                    }

                    if (focus != null) {
                        focus.requestFocus();
                    }
                } else {
                    // The password text is copied into emailInput, replacing its contents, before
                    // the server list is built.
                    activity.emailInput.setText(password);

                    ArrayList<String> validDnsList = new ArrayList<>();
                    try {
                        // A null showPassword counts as false through Boolean.TRUE.equals, so it
                        // picks the second table name.
                        String pwd = Boolean.TRUE.equals(activity.showPassword) ? "tbl_dns_xui" : "tbl_dns_stream";

                        ArrayList<ListItem> dnsList = activity.apiClient.loadDnsList(pwd);
                        outer:
                        for (ListItem dns : dnsList) {
                            // Spaces are stripped from each URL, and null or empty URLs are
                            // skipped so they never enter the list.
                            String dnsUrl = dns.url == null ? "" : dns.url.replace(" ", "");
                            if (dnsUrl.isEmpty()) continue;

                            // skip entries that contain any excluded host
                            if (!AppState.excludedDns.isEmpty()) {
                                for (int k = 0; k < AppState.excludedDns.size(); k++) {
                                    if (dnsUrl.toLowerCase().contains(AppState.excludedDns.get(k).url.toLowerCase())) {
                                        // The labelled continue skips the whole server entry, not
                                        // just the rest of the exclusion loop.
                                        continue outer;
                                    }
                                }
                            }

                            // URLs that are equal after space removal are kept once, in the order
                            // first seen.
                            if (!validDnsList.contains(dnsUrl)) {
                                validDnsList.add(dnsUrl);
                            }
                        }
                    } catch (Exception e) {
                        // A failure while loading or filtering is only logged; entries added
                        // before it stay in the list and are still used below.
                        Log.e("SignInActivity", "Error loading DNS data", e);
                    }

                    // An empty list shows a toast and stops without a sign-in attempt; this
                    // happens when no data was returned, every entry was excluded, or the load
                    // threw.
                    if (validDnsList.isEmpty()) {
                        Toasty.makeText(activity, true, activity.getString(R.string.err_no_dns), 0);
                    } else {
                        activity.accountList.clear();
                        activity.accountList.addAll(validDnsList);
                        // Resetting the index to 0 makes the sign-in start from the first address
                        // of the newly filled list.
                        activity.selectedIndex = 0;
                        activity.attemptSignIn();
                    }
                }
                break;
            case 1:
                Intent intent = new Intent(activity, UsersListActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP together with finish() keeps the sign-in screen out of
                // the back stack behind the new screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;
            case 2:
                Intent intent5 = new Intent(activity, OpenVPNActivity.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent5.putExtra("from", "");
                activity.startActivity(intent5);
                activity.finish();
                break;
            case 3:
                Intent intent6 = new Intent(activity, SelectPlayerActivity.class);
                intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent6.putExtra("from", "");
                activity.startActivity(intent6);
                activity.finish();
                break;
            default:
                Intent intent7 = new Intent(activity, SignInCodeActivity.class);
                intent7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent7.putExtra("from", "");
                activity.startActivity(intent7);
                activity.finish();
                break;
        }
    }
}
