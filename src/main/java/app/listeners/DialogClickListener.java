package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.channels.ChannelListDialog;
import app.episodes.EpisodeListDialog;
import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.activity.DialogActivity;

/**
 * Buttons of the start-up warning dialogs on DialogActivity: 1 and 2 (VPN), 4 and 5
 * (maintenance) and 6 (developer options) close the dialog and the app, 7 opens the developer
 * options instead. Kind 17 closes the live player's channel list dialog, 18 the episode player's
 * episode list dialog.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(DialogActivity activity, int kind) {
        this.target = activity;
        this.kind = kind;
    }

    public DialogClickListener(int kind, ChannelListDialog dialog) {
        this.target = dialog;
        this.kind = kind;
    }

    public DialogClickListener(int kind, EpisodeListDialog dialog) {
        this.target = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 17) {
            ((Dialog) ((ChannelListDialog) target).dialog).dismiss();
            return;
        }
        if (kind == 18) {
            ((Dialog) ((EpisodeListDialog) target).dialog).dismiss();
            return;
        }
        DialogActivity activity = (DialogActivity) target;
        DialogHelper.dismissDialog();
        if (kind == 7) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        }
        activity.finishAffinity();
    }
}
