/*
 * Runs one of three callbacks, chosen by which interface method is invoked. onResult deletes a
 * download once the confirm dialog reports back. e converts a description into a media item and
 * submits it. b forwards the stored position and both stored values to a listener. owner and
 * payload are plain Objects that each method casts to its own types, so the constructor arguments
 * must have the types the later call expects. position passes through unchanged on every path.
 */
package adapters;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.database.DatabaseHelper2;
import app.models.DownloadItem;
import app.ui.dialog.ResultCallback;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.welmetro.rebuild.activity.DownloadActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;


// Shared handler; which task runs depends on the interface method that is invoked.
public final class QueueActionHandler implements ResultCallback, g0.l_2, t1.L_2 {
    public final int position;
    public final Object owner;
    public final Object payload;

    /**
     * Stores previous as owner and current as payload; b casts them back in that order.
     */
    public QueueActionHandler(int position, d0.W_2 previous, d0.W_2 current) {
        this.position = position;
        this.owner = previous;
        this.payload = current;
    }

    public QueueActionHandler(Object owner, int position, Object payload) {
        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public void b(Object obj) {
        d0.V_2 listener = (d0.V_2) obj;
        int i = this.position;
        listener.o(i);
        listener.P(i, (d0.W_2) this.owner, (d0.W_2) this.payload);
    }

    // Converts the legacy media description into a media item before handing it to the session.
    @Override
    public void e(t1.t_2 controller) {
        t1.M_2 legacyStub = (t1.M_2) this.owner;
        u1.n_2 description = (u1.n_2) this.payload;
        // A null or empty n field ends the method after a log entry, before any builder is made.
        if (TextUtils.isEmpty(description.n)) {
            g0.b_2.E("MediaSessionLegacyStub", "onAddQueueItem(): Media ID shouldn't be empty");
            return;
        }
        // Both builders keep their defaults and are only wrapped into the item below.
        d0.u_2 clippingBuilder = new d0.u_2();
        d0.z_2 liveConfigBuilder = new d0.z_2();
        String mediaId = description.n;
        String id = mediaId == null ? "" : mediaId;
        u1.A_2 requestBuilder = new u1.A_2(9, false);
        requestBuilder.o = description.u;
        d0.C_2 requestMetadata = new d0.C_2(requestBuilder);
        d0.I_2 metadataBuilder = new d0.I_2();
        metadataBuilder.f = description.p;
        metadataBuilder.g = description.q;
        metadataBuilder.m = description.s;
        Bundle extras = null;
        metadataBuilder.i = t1.l_2.e(null);
        // folderType starts at 3 and is stored only if the extras carry the folder-type key.
        int folderType = 3;
        Bitmap icon = description.r;
        if (icon != null) {
            byte[] artworkData;
            try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                // PNG is lossless, so the quality argument 0 is ignored. If writing fails, the
                // artwork stays null but its type 3 is still set.
                icon.compress(Bitmap.CompressFormat.PNG, 0, stream);
                artworkData = stream.toByteArray();
            } catch (IOException e) {
                g0.b_2.F("LegacyConversions", "Failed to convert iconBitmap to artworkData", e);
                artworkData = null;
            }
            Integer artworkType = 3;
            metadataBuilder.k = artworkData == null ? null : (byte[]) artworkData.clone();
            metadataBuilder.l = artworkType;
        }
        Bundle descriptionExtras = description.t;
        if (descriptionExtras != null) {
            // The extras are copied so that the removals below leave the description's own bundle
            // untouched.
            extras = new Bundle(descriptionExtras);
        }
        // The value 0 gives 0; 1 to 6 keep their value, with 3 kept by leaving the default; any
        // other value, for example 9, gives 0. The key is then removed so it does not stay in the
        // leftover extras.
        if (extras != null && extras.containsKey("android.media.extra.BT_FOLDER_TYPE")) {
            long btFolderType = extras.getLong("android.media.extra.BT_FOLDER_TYPE");
            if (btFolderType != 0L) {
                if (btFolderType == 1L) {
                    folderType = 1;
                } else if (btFolderType == 2L) {
                    folderType = 2;
                } else if (btFolderType != 3L) {
                    if (btFolderType == 4L) {
                        folderType = 4;
                    } else if (btFolderType == 5L) {
                        folderType = 5;
                    } else if (btFolderType == 6L) {
                        folderType = 6;
                    } else {
                        folderType = 0;
                    }
                }
            } else {
                folderType = 0;
            }
            metadataBuilder.p = folderType;
            extras.remove("android.media.extra.BT_FOLDER_TYPE");
        }
        metadataBuilder.q = Boolean.FALSE;
        if (extras != null && extras.containsKey("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT")) {
            // The cast narrows the long to int, so values outside the int range wrap. The key is
            // removed after it is read.
            metadataBuilder.G = (int) extras.getLong("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT");
            extras.remove("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT");
        }
        if (extras != null && extras.containsKey("androidx.media.utils.extras.CUSTOM_BROWSER_ACTION_ID_LIST")) {
            // This key is read but not removed, so the list also stays in the extras stored below.
            ArrayList<String> actionIds = extras.getStringArrayList("androidx.media.utils.extras.CUSTOM_BROWSER_ACTION_ID_LIST");
            metadataBuilder.I = ImmutableList.copyOf(actionIds);
        }
        CharSequence title = description.o;
        // With the title key present, a takes that extra and e keeps the description's o; without
        // the key, o goes into a. Example: an extra of "X" and o of "Y" give a = "X" and e = "Y".
        if (extras != null && extras.containsKey("androidx.media3.mediadescriptioncompat.title")) {
            metadataBuilder.a = extras.getCharSequence("androidx.media3.mediadescriptioncompat.title");
            metadataBuilder.e = title;
            extras.remove("androidx.media3.mediadescriptioncompat.title");
        } else {
            metadataBuilder.a = title;
        }
        // Extras are stored only if something remains after the removals; an empty copy leaves H
        // unset.
        if (extras != null && !extras.isEmpty()) {
            metadataBuilder.H = extras;
        }
        metadataBuilder.r = Boolean.TRUE;
        d0.J_2 metadata = new d0.J_2(metadataBuilder);
        // The converted entry is the only element of the list and uses id as its identifier.
        ImmutableList<d0.G> mediaItems = ImmutableList.of(new d0.G(id, new d0.w_2(clippingBuilder), null, new d0.A_2(liveConfigBuilder), metadata, requestMetadata));
        ListenableFuture future = legacyStub.g.j(controller, mediaItems);
        // The callback holds the owner, controller and position. The direct executor runs it on
        // whichever thread completes the future, or at once if the future is already done.
        C.d callback = new C.d(legacyStub, controller, this.position);
        Executor executor = MoreExecutors.directExecutor();
        Futures.addCallback(future, callback, executor);
    }

    @Override
    public void onResult(Object result) {
        // As built by the long-click listener, payload is the DownloadViewHolder and owner is the
        // DownloadAdapter.
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) this.payload;
        int i = this.position;
        DownloadAdapter downloadAdapter = (DownloadAdapter) this.owner;
        List list = downloadAdapter.items;
        try {
            DatabaseHelper2 database = downloadAdapter.database;
            // The database row is found from the holder's current position, while the file paths
            // below come from the bound position i.
            String streamId = ((DownloadItem) list.get(downloadViewHolder.getAdapterPosition())).streamId;
            // A null streamId skips the database delete. A failing delete is only logged, and file
            // removal still runs.
            if (streamId != null) {
                try {
                    database.db.delete("download_movie", "stream_id=?", new String[]{streamId});
                } catch (Exception e) {
                    Log.e("DBHelper", "Error remove download", e);
                }
            }
            downloadAdapter.deleteFile(((DownloadItem) list.get(i)).localPath);
            downloadAdapter.deleteFile(((DownloadItem) list.get(i)).posterPath);
            // The entry is removed from the list before the adapter is told about it. The storage refresh
            // comes last.
            list.remove(downloadViewHolder.getAdapterPosition());
            // This is read after the list removal but before notifyItemRemoved, so the holder
            // still reports the position the removed entry had.
            int removedPosition = downloadViewHolder.getAdapterPosition();
            downloadAdapter.notifyItemRemoved(removedPosition);
            ((DownloadActivity) downloadAdapter.callback.target).updateStorageInfo(Boolean.TRUE);
        } catch (Exception e) {
            // Any exception, such as an out-of-range position, ends the method after a stack trace
            // and skips the steps after it.
            e.printStackTrace();
        }
    }
}
