package app.episodes;

import android.content.Context;

/** The series player's episode list dialog: the player it belongs to and the dialog on show. */
public final class EpisodeListDialog {

    public final Context context;
    public Object dialog;

    public EpisodeListDialog(Context context) {
        this.context = context;
    }
}
