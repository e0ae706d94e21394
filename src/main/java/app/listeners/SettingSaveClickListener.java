/*
 * Saves the general settings form when its save button is clicked, writing the agent name, the
 * check box states and the two page limits. It then swaps the form for a progress bar and runs a
 * follow-up action half a second later. The page limits come from the activity's liveLimit and
 * movieLimit fields rather than from any view held here.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.actions.ActionTask;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.SettingGeneralActivity;

public final class SettingSaveClickListener implements View.OnClickListener {

    public final CheckBox categoriesCheckBox;
    public final EditText nameInput;
    public final SettingGeneralActivity activity;
    public final CheckBox liveCheckBox;
    public final CheckBox splashCheckBox;

    public SettingSaveClickListener(SettingGeneralActivity activity, EditText nameInput, CheckBox liveCheckBox, CheckBox categoriesCheckBox, CheckBox splashCheckBox) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.liveCheckBox = liveCheckBox;
        this.categoriesCheckBox = categoriesCheckBox;
        this.splashCheckBox = splashCheckBox;
    }

    @Override
    public void onClick(View view) {
        SettingGeneralActivity sg = activity;
        SharedPreferences.Editor editor = sg.generalSettings.editor;
        editor.putString("agent_name", nameInput.getText().toString());
        editor.apply();

        // The EPG autoplay flag is written only when the login type is not "playlist", so a
        // playlist login keeps its stored value.
        if (!sg.generalSettings.getLoginType().equals("playlist")) {
            editor.putBoolean("is_autoplay_epg", liveCheckBox.isChecked());
            editor.apply();
        }

        // The categories-order flag goes to liveSettings, a different store from the editor used
        // for the other keys.
        sg.liveSettings.putBooleanSetting("is_categories_order", categoriesCheckBox.isChecked());
        editor.putBoolean("splash_audio", splashCheckBox.isChecked());
        editor.apply();
        editor.putInt("live_limit", sg.liveLimit);
        editor.putInt("movie_limit", sg.movieLimit);
        editor.apply();

        sg.findViewById(R.id.modalWin).setVisibility(View.GONE);
        sg.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

        // The Handler binds to the calling thread's looper, the UI thread for a click, and
        // ActionTask 24 runs 500 ms later while the progress bar shows.
        new Handler().postDelayed(new ActionTask(24, sg), 500L);
    }
}
