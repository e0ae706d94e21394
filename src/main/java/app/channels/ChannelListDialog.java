package app.channels;

import android.content.Context;

/** The live player's channel list dialog: the player it belongs to and the dialog on show. */
public final class ChannelListDialog {

    public final Context context;
    public Object dialog;

    public ChannelListDialog(Context context) {
        this.context = context;
    }
}
