package dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.dialog.DialogHelper;

/**
 * "Update now" of the upgrade dialog: opens the app's store page. A forced upgrade keeps the
 * dialog up; otherwise it closes.
 */
public final class DialogActionListener implements View.OnClickListener {

    public final Activity activity;
    public final boolean force;

    public DialogActionListener(Activity activity, boolean force) {
        this.activity = activity;
        this.force = force;
    }

    @Override
    public void onClick(View view) {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
        if (!force) DialogHelper.dismissDialog();
    }
}
