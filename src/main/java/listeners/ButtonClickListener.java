package listeners;

import android.view.View;
import android.widget.Toast;

import app.database.DatabaseHelper2;
import app.models.StreamItem;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.PlayerSingleURLActivity;

/**
 * The single-URL player's buttons: 0 keeps the playing link in the saved single streams, 1 opens
 * the player's settings menu, 2 locks or unlocks the keys and the controls.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final PlayerSingleURLActivity activity;
    public final int kind;

    public ButtonClickListener(PlayerSingleURLActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PlayerSingleURLActivity a = activity;
        switch (kind) {
            case 0:
                new DatabaseHelper2(a).addSingleStream(new StreamItem("", a.channelUrl, a.channelTitle));
                Toast.makeText(a, a.getString(R.string.add_favorite), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                a.findViewById(R.id.exo_settings).performClick();
                break;
            default:
                a.keysLocked = !a.keysLocked;
                // While locked the controller stays hidden, so touches cannot change playback.
                if (a.keysLocked) {
                    a.playerView.hideController();
                }
                a.playerView.setUseController(!a.keysLocked);
                view.setSelected(a.keysLocked);
        }
    }
}
