/*
 * Counts the live TV, movie and series items for one home screen in the background, then writes
 * the three counts into that screen's labels. The type picks the activity class: 0 is
 * UiChristmasActivity, 1 UiHalloweenActivity, 2 UiOneActivity and any other value UiVUIActivity.
 * The activity passed in must be of that class, or the cast throws. doInBackground fills the three
 * count fields and returns "1", or "0" if reading a count throws; onPostExecute shows whatever the
 * fields hold.
 */
package app.listeners;

import base.BaseActivity;
import app.player2.AppUtils;
import app.player2.BaseTask;

import com.welmetro.rebuild.activity.UiChristmasActivity;
import com.welmetro.rebuild.activity.UiHalloweenActivity;
import com.welmetro.rebuild.activity.UiOneActivity;
import com.welmetro.rebuild.activity.UiVUIActivity;

public final class StatsLoadTask extends BaseTask {

    public final int type;
    public final BaseActivity activity;

    /**
     * Written by doInBackground and read by onPostExecute; any count not reached before an
     * exception stays 0.
     */
    public int tvDataProgress = 0;
    public int moviesDataProgress = 0;
    public int seriesDataProgress = 0;

    public StatsLoadTask(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public String doInBackground() {
        // Stays "0" unless all three counts are read without an exception.
        String responsePage = "0";
        switch (type) {
            case 0:
                UiChristmasActivity christmas = (UiChristmasActivity) activity;
                // The counts are read in order, so a failure keeps the earlier ones: if
                // getMovieSizeAll throws, the TV count is kept while movies and series stay 0.
                try {
                    tvDataProgress = christmas.syncPrefs.getLiveSizeAll();
                    moviesDataProgress = christmas.syncPrefs.getMovieSizeAll();
                    seriesDataProgress = christmas.syncPrefs.getSeriesSizeAll();
                    responsePage = "1";
                } catch (Exception e) {
                    responsePage = "0";
                }
                break;
            case 1:
                UiHalloweenActivity halloween = (UiHalloweenActivity) activity;
                try {
                    tvDataProgress = halloween.syncPrefs.getLiveSizeAll();
                    moviesDataProgress = halloween.syncPrefs.getMovieSizeAll();
                    seriesDataProgress = halloween.syncPrefs.getSeriesSizeAll();
                    responsePage = "1";
                } catch (Exception e) {
                    responsePage = "0";
                }
                break;
            case 2:
                UiOneActivity one = (UiOneActivity) activity;
                try {
                    tvDataProgress = one.syncPrefs.getLiveSizeAll();
                    moviesDataProgress = one.syncPrefs.getMovieSizeAll();
                    seriesDataProgress = one.syncPrefs.getSeriesSizeAll();
                    responsePage = "1";
                } catch (Exception e) {
                    responsePage = "0";
                }
                break;
            default:
                UiVUIActivity vui = (UiVUIActivity) activity;
                try {
                    tvDataProgress = vui.syncPrefs.getLiveSizeAll();
                    moviesDataProgress = vui.syncPrefs.getMovieSizeAll();
                    seriesDataProgress = vui.syncPrefs.getSeriesSizeAll();
                    responsePage = "1";
                } catch (Exception e) {
                    responsePage = "0";
                }
                break;
        }
        return responsePage;
    }

    @Override
    public void onPostExecute(Object response) {
        // The response is not checked, so a "0" result still shows the fields, with 0 for any
        // count that failed.
        switch (type) {
            case 0:
                UiChristmasActivity christmas = (UiChristmasActivity) activity;
                // A finishing activity is skipped, so a closing screen's labels are not updated.
                if (!christmas.isFinishing()) {
                    christmas.tvLabelText.setText(AppUtils.formatNumber(tvDataProgress));
                    christmas.moviesLabelText.setText(AppUtils.formatNumber(moviesDataProgress));
                    christmas.seriesLabelText.setText(AppUtils.formatNumber(seriesDataProgress));
                }
                break;
            case 1:
                UiHalloweenActivity halloween = (UiHalloweenActivity) activity;
                if (!halloween.isFinishing()) {
                    // Halloween, One and VUI screens use the same three summary labels, in the
                    // order TV, movies, series.
                    halloween.summaryTextOne.setText(AppUtils.formatNumber(tvDataProgress));
                    halloween.summaryTextTwo.setText(AppUtils.formatNumber(moviesDataProgress));
                    halloween.summaryTextThree.setText(AppUtils.formatNumber(seriesDataProgress));
                }
                break;
            case 2:
                UiOneActivity one = (UiOneActivity) activity;
                if (!one.isFinishing()) {
                    one.summaryTextOne.setText(AppUtils.formatNumber(tvDataProgress));
                    one.summaryTextTwo.setText(AppUtils.formatNumber(moviesDataProgress));
                    one.summaryTextThree.setText(AppUtils.formatNumber(seriesDataProgress));
                }
                break;
            default:
                UiVUIActivity vui = (UiVUIActivity) activity;
                if (!vui.isFinishing()) {
                    vui.summaryTextOne.setText(AppUtils.formatNumber(tvDataProgress));
                    vui.summaryTextTwo.setText(AppUtils.formatNumber(moviesDataProgress));
                    vui.summaryTextThree.setText(AppUtils.formatNumber(seriesDataProgress));
                }
                break;
        }
    }
}
