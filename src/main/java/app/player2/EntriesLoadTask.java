/*
 * Loads up to 30 related entries for a query from StorageHelper on the background stage and shows
 * them on the main thread as a three-column grid. The entries list is filled in doInBackground and
 * read in onPostExecute. When nothing was loaded, the list and its label are hidden instead.
 */
package app.player2;

import android.app.Activity;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.StorageHelper;
import adapters.Crypto;
import adapters.RowsAdapter;

import com.welmetro.rebuild.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class EntriesLoadTask extends BaseTask {
    public final ArrayList<TrackEntry> entries = new ArrayList<>();
    public final Activity activity;
    public final boolean flag;
    public final String query;
    public final RecyclerView recyclerView;
    public final String sortKey;

    public EntriesLoadTask(Activity activity, boolean z, String str, RecyclerView recyclerView, String str2) {
        this.activity = activity;
        this.flag = z;
        this.query = str;
        this.recyclerView = recyclerView;
        this.sortKey = str2;
    }

    @Override // app.player2.BaseTask
    public final String doInBackground() {
        StorageHelper storageHelper;
        try {
            storageHelper = new StorageHelper(this.activity, 0);
            Iterator it = storageHelper.getSiblingItems(this.query, this.flag).iterator();
            while (it.hasNext()) {
                this.entries.add(new TrackEntry((String[]) it.next(), this.flag));
                // Stops at 30 rows, so the grid shows at most ten rows of three.
                if (this.entries.size() >= 30) break;
            }
        } catch (Exception unused) {
        }
        // The result is always "1"; onPostExecute goes by the entries list, not by this value.
        return "1";
    }

    @Override // app.player2.BaseTask
    public final IntentFilter createIntentFilter() {
        return null;
    }

    @Override // app.player2.BaseTask
    public final int getType() {
        return 0;
    }

    @Override // app.player2.BaseTask
    public final void reset() {
    }

    @Override // app.player2.BaseTask
    public final void onPostExecute(Object result) {
        String str = (String) result;
        Activity activity = this.activity;
        // A finishing activity gets no view changes.
        if (activity.isFinishing()) {
            return;
        }
        TextView viewById = activity.findViewById(R.id.tvSimilarLabel);
        ArrayList<TrackEntry> arrayList = this.entries;
        if (arrayList.isEmpty()) {
            this.recyclerView.setVisibility(View.GONE);
            // The label view may be absent from the layout, so it is hidden only when found.
            if (viewById != null) {
                viewById.setVisibility(View.GONE);
                return;
            }
            return;
        }
        int brandAccent = AppUtils2.getBrandColor(this.sortKey);
        RowsAdapter rowsAdapter = new RowsAdapter(new View(activity), new ArrayList(), brandAccent, new Crypto(11, this));
        float f = activity.getResources().getDisplayMetrics().density;
        int i = activity.getResources().getDisplayMetrics().widthPixels;
        int i2 = activity.getResources().getDisplayMetrics().heightPixels;
        // A third of the shorter screen side after 28 dp of margins: on a 1080x2340 screen at
        // density 3, (1080 - 84) / 3 = 332 px.
        float cellWidthPx = (Math.min(i, i2) - (f * 28.0f)) / 3.0f;
        float cardWidthDp = activity.getResources().getDimension(R.dimen._125sdp);
        float cardPaddingDp = activity.getResources().getDimension(R.dimen._5sdp);
        // Scales a card, meaning its width plus padding on both sides, down to the cell; if the
        // card is 375 px and the padding 15 px, 332 / 405 ≈ 0.82.
        rowsAdapter.scale = cellWidthPx / ((cardPaddingDp * 2.0f) + cardWidthDp);
        this.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        this.recyclerView.setAdapter(rowsAdapter.buildRowAdapter(arrayList));
    }
}
