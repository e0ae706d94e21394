/*
 * Connects search loaders to SearchActivity's result list. For every kind, onStart shows the
 * loading bar and hides the state view and the list. onEnd hides the bar and, when the status is
 * "1" and there are results, binds an adapter chosen by kind: kind 0 is a CardAdapter with
 * SearchResultCallback kind 1, kind 1 is a CardAdapter with SearchResultCallback kind 2, and any
 * other kind is an ImageListAdapter with SearchResultCallback kind 0. Empty results and failures
 * show the empty state with a toast.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import com.welmetro.rebuild.R;

import com.welmetro.rebuild.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import adapters.CardAdapter;
import adapters.ImageListAdapter;
import adapters.ItemSelectListener;
import adapters.PositionCallback;
import app.callbacks.ChannelListCallback;
import app.callbacks.MovieListCallback;
import app.listeners.SeriesListener;

public final class SearchActivityCallbacks
        implements SeriesListener, MovieListCallback, ChannelListCallback {

    // Selects which of the bundled callbacks this instance acts as
    public final int kind;
    public final SearchActivity activity;

    public SearchActivityCallbacks(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0: {
                SearchActivity activity = this.activity;
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.stateContainer.setVisibility(View.GONE);
                activity.resultsList.setVisibility(View.GONE);
                break;
            }
            case 1: {
                SearchActivity activity = this.activity;
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.stateContainer.setVisibility(View.GONE);
                activity.resultsList.setVisibility(View.GONE);
                break;
            }
            default: {
                SearchActivity activity = this.activity;
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.stateContainer.setVisibility(View.GONE);
                activity.resultsList.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void onEnd(String status, ArrayList list) {
        switch (kind) {
            case 0: {
                SearchActivity activity = this.activity;
                // Results can arrive after the screen starts closing, so views are only touched
                // while it is not finishing.
                if (!activity.isFinishing()) {
                    activity.loadingBar.setVisibility(View.GONE);
                    if (status.equals("1")) {
                        // A successful call with zero items counts as no data. The empty state and
                        // a no-data toast are shown, and no new adapter is set.
                        if (list.isEmpty()) {
                            activity.updateEmptyState(Boolean.TRUE);
                            Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_no_data_found), 0);
                        } else {
                            activity.getClass();
                            // The same list object goes to both the adapter and
                            // SearchResultCallback, so positions the adapter reports index the
                            // rows it shows.
                            CardAdapter adapter = new CardAdapter((Context) activity,
                                    (List) list, (PositionCallback) new SearchResultCallback(activity, list, 1));
                            activity.resultsList.setAdapter(adapter);
                            // The empty state is cleared only after the new adapter is in place.
                            activity.updateEmptyState(false);
                        }
                    } else {
                        // Any status other than "1" gets the generic server error. There is no
                        // separate message for status "3" here.
                        Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_server_error), 0);
                        activity.updateEmptyState(Boolean.TRUE);
                    }
                }
                break;
            }
            case 1: {
                SearchActivity activity = this.activity;
                if (!activity.isFinishing()) {
                    activity.loadingBar.setVisibility(View.GONE);
                    if (status.equals("1")) {
                        if (list.isEmpty()) {
                            activity.updateEmptyState(Boolean.TRUE);
                            Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_no_data_found), 0);
                        } else {
                            activity.getClass();
                            // Kind 1 passes its SearchResultCallback typed as an
                            // ItemSelectListener rather than a PositionCallback, so the adapter
                            // receives it through that listener type.
                            CardAdapter adapter = new CardAdapter((Context) activity,
                                    (List) list, (ItemSelectListener) new SearchResultCallback(activity, list, 2));
                            activity.resultsList.setAdapter(adapter);
                            activity.updateEmptyState(false);
                        }
                    } else {
                        Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_server_error), 0);
                        activity.updateEmptyState(Boolean.TRUE);
                    }
                }
                break;
            }
            default: {
                SearchActivity activity = this.activity;
                if (!activity.isFinishing()) {
                    activity.loadingBar.setVisibility(View.GONE);
                    if (status.equals("1")) {
                        if (list.isEmpty()) {
                            activity.updateEmptyState(Boolean.TRUE);
                            Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_no_data_found), 0);
                        } else {
                            activity.getClass();
                            // Other kinds display results through ImageListAdapter, with
                            // SearchResultCallback kind 0 as its callback.
                            ImageListAdapter adapter = new ImageListAdapter(
                                    activity, list, new SearchResultCallback(activity, list, 0));
                            activity.resultsList.setAdapter(adapter);
                            activity.updateEmptyState(false);
                        }
                    } else {
                        Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_server_error), 0);
                        activity.updateEmptyState(Boolean.TRUE);
                    }
                }
                break;
            }
        }
    }
}
