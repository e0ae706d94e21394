/*
 * Click listener for the general settings screen: action 0 closes it, action 1 offers a page-size
 * choice for movies, and any other action offers the same choice for live TV. Both choice branches
 * build the same six options, read the current limit from preferences and give the dialog a
 * LimitSelectListener whose action tells which limit was picked, 1 for movies and 0 for live.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.DialogHelper;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.SettingGeneralActivity;

import java.util.ArrayList;

import app.models.DayOption;

public final class SettingGeneralClickListener implements View.OnClickListener {

    public final int action;
    public final SettingGeneralActivity activity;

    public SettingGeneralClickListener(SettingGeneralActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingGeneralActivity sg;
        switch (action) {
            case 0 -> {
                sg = activity;
                int defaultValue = SettingGeneralActivity.DEFAULT_VALUE;
                sg.finish();
            }
            case 1 -> {
                sg = activity;
                int defaultValue = SettingGeneralActivity.DEFAULT_VALUE;
                // Each option pairs a label with the number of items per page, from 10 up to 55.
                ArrayList<DayOption> options = new ArrayList<>();
                options.add(new DayOption("10 Lists", 10));
                options.add(new DayOption("20 Lists", 20));
                options.add(new DayOption("30 Lists", 30));
                options.add(new DayOption("40 Lists", 40));
                options.add(new DayOption("50 Lists", 50));
                options.add(new DayOption("55 Lists", 55));

                // The current value comes from "movie_limit", falling back to 20 when unset, and
                // is passed to the grid dialog with the options.
                DialogHelper.showGridDialog(
                        sg,
                        options,
                        sg.generalSettings.prefs.getInt("movie_limit", 20),
                        sg.getString(R.string.change_page_limit),
                        new LimitSelectListener(sg, 1)
                );
            }
            default -> {
                sg = activity;
                int defaultValue = SettingGeneralActivity.DEFAULT_VALUE;
                ArrayList<DayOption> options = new ArrayList<>();
                options.add(new DayOption("10 Lists", 10));
                options.add(new DayOption("20 Lists", 20));
                options.add(new DayOption("30 Lists", 30));
                options.add(new DayOption("40 Lists", 40));
                options.add(new DayOption("50 Lists", 50));
                options.add(new DayOption("55 Lists", 55));

                // Reads "live_limit" with the same fallback of 20; listener action 0 routes the
                // choice to the live limit.
                DialogHelper.showGridDialog(
                        sg,
                        options,
                        sg.generalSettings.prefs.getInt("live_limit", 20),
                        sg.getString(R.string.change_page_limit),
                        new LimitSelectListener(sg, 0)
                );
            }
        }
    }
}
