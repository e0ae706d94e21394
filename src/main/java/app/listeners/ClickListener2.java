/*
 * One click listener per button of the movie details screen, where kind picks the action. It reads
 * the screen's fields (streamId, streamName, movieStore, downloadInfo, downloadRunner) at click
 * time rather than copying them. The favourite toggle goes through movieStore and swaps the button
 * icon. Playing, the trailer and the downloads list start another activity. A download starts
 * DownloadService and then marks downloadInfo, so a second tap starts nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.Toasty;

import app.database.StorageHelper;
import app.models.MovieItem;
import app.player2.AppUtils2;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.DetailsMovieActivity;
import com.welmetro.rebuild.activity.DownloadActivity;
import com.welmetro.rebuild.activity.DownloadService;
import com.welmetro.rebuild.activity.PlayerMovieActivity;
import com.welmetro.rebuild.activity.YouTubePlayerActivity;

import java.io.File;

/**
 * Clicks of the movie details screen: 0 and 4 close it, 1 toggles the favourite, 2 opens the
 * downloads, 3 plays the film, 5 forgets its resume point, 6 and 7 download it, 8 plays its trailer
 * (the play button shows the trailer icon while the film is not downloaded).
 */
public final class ClickListener2 implements View.OnClickListener {
    /**
     * The screen whose fields are read on every click, so values loaded after the listener was
     * made, such as downloadInfo, are seen.
     */
    public final DetailsMovieActivity activity;
    public final int kind;

    public ClickListener2(DetailsMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DetailsMovieActivity activity = this.activity;
        switch (kind) {
            case 0:
            case 4:
                activity.finish();
                break;
            case 1:
                // A null lookup counts as not a favourite.
                if (Boolean.TRUE.equals(activity.movieStore.isFavorite("fav_movie", activity.streamId))) {
                    activity.movieStore.removeMovieFavorite(activity.streamId);
                    // The icon call is passed false after a removal and true after an add, so the
                    // button shows the new state at once.
                    activity.favoriteButton.setImageResource(AppUtils2.getBrandIconRes(activity, false));
                    Toasty.makeText(activity, true, activity.getString(R.string.remove_favorite), 1);
                } else {
                    // Stored under the same "fav_movie" key the lookup above reads, built from the
                    // screen's current name, id, icon and rating.
                    activity.movieStore.addMovieFavorite("fav_movie", new MovieItem(activity.streamName,
                            activity.streamId, activity.streamIcon, activity.streamRating), 0);
                    activity.favoriteButton.setImageResource(AppUtils2.getBrandIconRes(activity, true));
                    Toasty.makeText(activity, true, activity.getString(R.string.add_favorite), 1);
                }
                break;
            case 2:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 3: {
                // Nothing plays until the details have loaded the stream's container.
                if (activity.downloadInfo == null) return;
                // The container extra comes from downloadInfo, which is why the null check above
                // must come first: without it this line would throw a NullPointerException.
                Intent intent = new Intent(activity, PlayerMovieActivity.class);
                intent.putExtra("stream_id", activity.streamId);
                intent.putExtra("movie_name", activity.streamName);
                intent.putExtra("container", activity.downloadInfo.extension);
                intent.putExtra("stream_rating", activity.streamRating);
                intent.putExtra("stream_icon", activity.streamIcon);
                activity.startActivity(intent);
                break;
            }
            case 5:
                // Drops the stored resume point under "movie_seek", then resets the button text to
                // Play and hides the seek bar, so the screen matches without a reload.
                activity.movieStore.removeSeek("movie_seek", activity.streamId, activity.streamName);
                ((TextView) activity.findViewById(R.id.tv_movie_resume_or_play)).setText(R.string.play);
                activity.findViewById(R.id.pbar_movie_seek_flag).setVisibility(View.GONE);
                break;
            case 8:
                // Returns when the details have not loaded or carry no trailer. The trailer string
                // travels as the player's stream_id extra.
                if (activity.downloadRunner == null || activity.downloadRunner.trailer.isEmpty()) return;
                activity.startActivity(new Intent(activity, YouTubePlayerActivity.class)
                        .putExtra("stream_id", activity.downloadRunner.trailer));
                break;
            // Kinds 6 and 7 land here, as does any kind not named above.
            default:
                download(activity);
        }
    }

    /** Queues the film in DownloadService once storage may be written; a running one is kept. */
    private static void download(DetailsMovieActivity activity) {
        // A missing downloadInfo means the container is still unknown. The flag set at the end
        // blocks a second start from the same details.
        if (activity.downloadInfo == null || activity.downloadInfo.downloading) return;
        // A null answer from the permission check stops here just as false does.
        if (!Boolean.TRUE.equals(activity.checkStoragePermission())) return;
        StorageHelper settings = new StorageHelper(activity, 1);
        String container = activity.downloadInfo.extension;
        // Example: id 42 with container mkv gives the path movie/user/pass/42.mkv, which is handed
        // to buildUrl.
        String url = settings.buildUrl("movie/" + settings.getUsername() + "/" + settings.getPassword() + "/"
                + activity.streamId + "." + container);
        // DownloadActivity lists the files of this folder whose names hold the film's name.
        File dir = new File(activity.getExternalFilesDir(""), "temp");
        // The result of mkdirs is not checked, so a folder that already exists is simply reused.
        dir.mkdirs();
        Intent intent = new Intent(activity, DownloadService.class);
        intent.setAction(DownloadService.ACTION_START);
        intent.putExtra("stream_id", activity.streamId);
        intent.putExtra("name", activity.streamName);
        intent.putExtra("url", url);
        intent.putExtra("poster", activity.streamIcon);
        intent.putExtra("dir", dir.getAbsolutePath());
        // The file name is the film's name plus the container, for example "Heat" and mkv give
        // "Heat.mkv".
        intent.putExtra("file_name", activity.streamName + "." + container);
        activity.startService(intent);
        // Set only after startService has been called, then the screen's updateSeekProgress is
        // called.
        activity.downloadInfo.downloading = true;
        activity.updateSeekProgress();
    }
}
