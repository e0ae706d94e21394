package app.listeners;

import android.view.View;

import adapters.CategoryAdapter;
import adapters.ImageListAdapter;
import app.callbacks.CategoryCallback;
import app.callbacks.ChannelListCallback;

import com.welmetro.rebuild.activity.FilterPlaylistActivity;

import java.util.ArrayList;

import models.Category;

/**
 * Results for FilterPlaylistActivity, as FilterCallback2 has them for FilterActivity: kind 0 the
 * playlist's groups (the first one is picked and loaded), any other kind a page of its channels.
 */
public final class PlaylistLoadCallback implements CategoryCallback, ChannelListCallback {
    public final FilterPlaylistActivity activity;
    public final int kind;

    public PlaylistLoadCallback(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        FilterPlaylistActivity a = activity;
        if (kind == 0) {
            a.loadingDialog.show();
        } else if (a.items.isEmpty()) {
            // Only the first page shows the progress bar.
            a.progressBar.setVisibility(View.VISIBLE);
            a.emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEnd(String status, ArrayList list) {
        FilterPlaylistActivity a = activity;
        if (a.isFinishing()) return;
        if (kind == 0) {
            a.loadingDialog.dismiss();
            if (!status.equals("1") || list.isEmpty()) {
                a.updateEmptyState();
                return;
            }
            a.playlists.clear();
            a.playlists.addAll(list);
            a.filterAdapter = new CategoryAdapter(a, a.playlists, new FilterPlaylistCallbacks(a, 2));
            a.playlistView.setAdapter(a.filterAdapter);
            a.filterAdapter.setSelectedPosition(0);
            a.selectedIndex = 0;
            a.filterValue = ((Category) list.get(0)).id;
            a.loadPlaylists();
            return;
        }
        // Pages count only while loading is FALSE; it turns true at the first empty page.
        if (!Boolean.FALSE.equals(a.loading)) return;
        a.progressBar.setVisibility(View.GONE);
        if (!status.equals("1")) {
            a.updateEmptyState();
        } else if (list.isEmpty()) {
            a.loading = true;
            a.updateEmptyState();
        } else {
            a.items.addAll(list);
            a.page++;
            if (Boolean.FALSE.equals(a.loaded)) {
                a.retryCount = a.items.size();
                a.loader = new ImageListAdapter(a, a.items, new FilterPlaylistCallbacks(a, 1));
                a.gridView.setAdapter(a.loader);
                a.updateEmptyState();
            } else {
                int shown = a.retryCount;
                if (a.items.size() > shown) {
                    a.loader.notifyItemRangeInserted(shown, a.items.size() - shown);
                } else {
                    a.loader.notifyDataSetChanged();
                }
                a.retryCount = a.items.size();
            }
        }
        // Cleared after every page, so the scroll listener may ask for the next one.
        a.ready = false;
    }
}
