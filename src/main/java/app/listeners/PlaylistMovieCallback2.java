/*
 * Receives the start and end of two loads in a PlaylistMovieActivity. Mode 0 follows the category
 * list: it shows a loading dialog, fills the category list, selects the first category and then
 * loads its films. Any other mode follows one page of the film grid, appending it to gridItems and
 * either building a new CardAdapter or notifying the existing one of inserted rows. The paging
 * fields loadingPending, refreshPending, pageNumber, lastPosition and isActive are shared with the
 * activity and with PlaylistMovieTask, which resets them.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import adapters.CardAdapter;
import adapters.CategoryAdapter;
import app.callbacks.CategoryCallback;
import app.callbacks.MovieListCallback;
import models.Category;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.PlaylistMovieActivity;

import java.util.ArrayList;

public final class PlaylistMovieCallback2 implements CategoryCallback, MovieListCallback {
    public final int mode;
    public final PlaylistMovieActivity activity;

    public PlaylistMovieCallback2(PlaylistMovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                activity.loadingDialog.show();
                break;
            default:
                PlaylistMovieActivity playlistMovieActivity = activity;
                // The progress bar replaces the content only before the first page; later pages
                // load while the grid stays visible.
                if (playlistMovieActivity.gridItems.isEmpty()) {
                    playlistMovieActivity.progressBar.setVisibility(View.VISIBLE);
                    playlistMovieActivity.contentView.setVisibility(View.GONE);
                    break;
                } else {
                    break;
                }
        }
    }

    @Override
    public final void onEnd(String status, ArrayList result) {
        switch (mode) {
            case 0:
                PlaylistMovieActivity playlistMovieActivity = activity;
                if (!playlistMovieActivity.isFinishing()) {
                    playlistMovieActivity.loadingDialog.dismiss();
                    // A status other than "1", or an empty list, leaves the old categories in
                    // place and shows the empty state instead.
                    if (status.equals("1") && !result.isEmpty()) {
                        if (!playlistMovieActivity.movies.isEmpty()) {
                            playlistMovieActivity.movies.clear();
                        }
                        playlistMovieActivity.movies.addAll(result);
                        playlistMovieActivity.categoryId = ((Category) result.get(0)).id;
                        playlistMovieActivity.categoryAdapter = new CategoryAdapter(playlistMovieActivity, playlistMovieActivity.movies, new PlaylistMovieCallback(activity, 3));
                        playlistMovieActivity.categoryRecycler.setAdapter(playlistMovieActivity.categoryAdapter);
                        // The first category becomes both the highlighted row and selectedIndex
                        // before onMovieChosen loads its films.
                        playlistMovieActivity.categoryAdapter.setSelectedPosition(0);
                        playlistMovieActivity.categoryId = ((Category) playlistMovieActivity.movies.get(0)).id;
                        playlistMovieActivity.selectedIndex = 0;
                        playlistMovieActivity.onMovieChosen();
                        // Search is wired up only after a successful category load.
                        EditText searchBox = playlistMovieActivity.findViewById(R.id.search_box);
                        searchBox.setOnEditorActionListener(new KeyboardHideEditorListener(activity, 9));
                        searchBox.addTextChangedListener(playlistMovieActivity.refreshTask);
                        break;
                    } else {
                        playlistMovieActivity.updateEmptyState();
                        break;
                    }
                }
                break;
            default:
                PlaylistMovieActivity playlistMovieActivity2 = activity;
                // Because the check uses Boolean.FALSE.equals, a null loadingPending is treated
                // like true: the result is dropped and isActive stays as it was.
                if (!playlistMovieActivity2.isFinishing() && Boolean.FALSE.equals(playlistMovieActivity2.loadingPending)) {
                    playlistMovieActivity2.progressBar.setVisibility(View.GONE);
                    if (status.equals("1")) {
                        if (!result.isEmpty()) {
                            // pageNumber advances only for a non-empty page.
                            playlistMovieActivity2.pageNumber++;
                            playlistMovieActivity2.gridItems.addAll(result);
                            if (Boolean.FALSE.equals(playlistMovieActivity2.refreshPending)) {
                                // With no refresh pending, a fresh adapter is built over all
                                // items, and lastPosition is set to their count so the next append
                                // knows where to start.
                                playlistMovieActivity2.lastPosition = playlistMovieActivity2.gridItems.size();
                                playlistMovieActivity2.pageLoader = new CardAdapter(playlistMovieActivity2, playlistMovieActivity2.gridItems, new PlaylistMovieCallback(activity, 4));
                                playlistMovieActivity2.gridRecycler.setAdapter(playlistMovieActivity2.pageLoader);
                                playlistMovieActivity2.updateEmptyState();
                            } else {
                                int start = playlistMovieActivity2.lastPosition;
                                // Example: lastPosition 20 and 40 items give notifyItemRangeInserted(20, 20).
                                // A count of 0 falls back to a full refresh.
                                int count = playlistMovieActivity2.gridItems.size() - start;
                                if (count > 0) {
                                    playlistMovieActivity2.pageLoader.notifyItemRangeInserted(start, count);
                                } else {
                                    playlistMovieActivity2.pageLoader.notifyDataSetChanged();
                                }
                                playlistMovieActivity2.lastPosition = playlistMovieActivity2.gridItems.size();
                            }
                        } else {
                            // An empty page marks loading as pending, which makes the guard above
                            // drop later results until PlaylistMovieTask resets the flag.
                            playlistMovieActivity2.loadingPending = true;
                            playlistMovieActivity2.updateEmptyState();
                        }
                    } else {
                        // A status other than "1" keeps the loaded items and only refreshes the
                        // empty state.
                        playlistMovieActivity2.updateEmptyState();
                    }
                    // isActive is cleared for every result that passes the guard.
                    playlistMovieActivity2.isActive = false;
                    break;
                }
        }
    }
}
