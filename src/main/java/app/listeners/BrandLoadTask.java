/*
 * Counts the movie and series items for the brand in BrandChooserActivity and picks a header
 * backdrop, then shows both on screen. doInBackground builds category rows for movies and series
 * through AppUtils2, sums their item counts into movieCount and seriesCount, and stores the first
 * item's backdrop URL. onPostExecute reads only those fields, so it must run after doInBackground.
 * The counts start at 0 and are only added to, and onPostExecute ignores the "1" or "0" result, so
 * after a failure it shows whatever had been counted before the exception.
 */
package app.listeners;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.CallbackDispatcher;
import app.player2.AppUtils2;
import app.player2.BaseTask;
import app.player2.Section;
import app.player2.TrackEntry;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.BrandChooserActivity;

import image.ImageLoader;
import image.ImageRequest;

import java.util.ArrayList;

public final class BrandLoadTask extends BaseTask {


    public final BrandChooserActivity activity;
    public int movieCount;
    public int seriesCount;
    public String backdropUrl = "";

    public BrandLoadTask(BrandChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String doInBackground() {
        try {
            ArrayList<Section> movies = AppUtils2.buildCategoryRows(activity, activity.brand, false);
            ArrayList<Section> series = AppUtils2.buildCategoryRows(activity, activity.brand, true);

            // The count is the sum over all sections, so two movie sections with 3 and 5 items
            // give movieCount 8.
            for (Section sec : movies) movieCount += sec.items.size();
            for (Section sec : series) seriesCount += sec.items.size();

            // first item's backdrop for the header image, series preferred
            ArrayList<Section> primary = !series.isEmpty() ? series : movies;
            if (!primary.isEmpty() && !primary.get(0).items.isEmpty()) {
                // The cast expects a TrackEntry as the first item; any other type throws
                // ClassCastException, which the catch below handles, so backdropUrl stays "" and
                // "0" is returned.
                backdropUrl = ((TrackEntry) primary.get(0).items.get(0)).backdrop;
            }
            return "1";
        } catch (Exception e) {
            Log.e("BrandChooserActivity", "Error loadInfo", e);
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Skips every view update once the activity is finishing, because the task can finish
        // after the screen has been left.
        if (activity.isFinishing()) return;
        TextView tvMovies = activity.movieCard.findViewById(R.id.tvCardCount);

        // Card text follows whether the stored date setting exists: "no content" when it is
        // absent, the item count when it is present.
        if (!AppUtils2.hasStoredSetting(activity,"date_movies")) {
            tvMovies.setText(R.string.no_content);
        }else {
            tvMovies.setText(String.valueOf(movieCount));
        }
        TextView tvSeries = activity.seriesCard.findViewById(R.id.tvCardCount);
        if (!AppUtils2.hasStoredSetting(activity,"date_series")) {
            tvSeries.setText(R.string.no_content);
        }else {
            tvSeries.setText(String.valueOf(seriesCount));
        }

        ImageView header = activity.findViewById(R.id.headerImage);
        // An empty backdrop (the default "") or one not starting with "http" leaves the header
        // image as it was.
        if (backdropUrl.startsWith("http")) {
            try {
                ImageRequest request = ImageLoader.get().load(backdropUrl);
                // The backdrop is resized to 480 by 720 and center-cropped before loading; an
                // exception while building or starting the request is logged and the header is
                // left unchanged.
                request.builder.resize(480, 720);
                request.centerCrop();
                request.into(header, new CallbackDispatcher(11,header));
            } catch (Exception e) {
                Log.e("BrandChooserActivity", "Error backdrop", e);
            }
        }
    }
}
