/*
 * Serves as a callback for two different owners, set by whichever constructor built it. Built with
 * a UiStreamActivity, its onCompleted starts a CountRefreshTask and then, if the flag or the
 * completion result is true, opens the brand's home screen. Built with a t1.M_2 and a d0.G, its e
 * method passes that one item with the given command to the owner and attaches a callback to the
 * future that comes back. Each method casts owner to the type it expects, so calling the method
 * that doesn't match the constructor used throws ClassCastException.
 */
package app.listeners;

import android.content.Intent;

import app.player2.AppUtils;
import app.player2.CompletionCallback;
import com.welmetro.rebuild.activity.BrandBrowseActivity;
import com.welmetro.rebuild.activity.StreamPhoneActivity;
import com.welmetro.rebuild.activity.UiStreamActivity;

public final class HomeLaunchCallback implements CompletionCallback, t1.L_2 {
    public final Object owner;
    public final boolean flag;
    public final Object extra;

    public HomeLaunchCallback(UiStreamActivity uiStreamActivity, boolean z, String str) {
        this.owner = uiStreamActivity;
        this.flag = z;
        this.extra = str;
    }

    public HomeLaunchCallback(t1.M_2 mediaSessionStub, d0.G mediaRequest, boolean z) {
        this.owner = mediaSessionStub;
        this.extra = mediaRequest;
        this.flag = z;
    }

    @Override // app.player2.CompletionCallback
    public final void onCompleted(boolean z) {
        boolean z2 = UiStreamActivity.DEFAULT_VALUE;
        UiStreamActivity uiStreamActivity1 = (UiStreamActivity) this.owner;
        uiStreamActivity1.getClass();
        // The count refresh starts even when the activity is finishing. Only the navigation below
        // is skipped.
        new CountRefreshTask(uiStreamActivity1).start2();
        if (uiStreamActivity1.isFinishing()) {
            return;
        }
        if (this.flag || z) {
            // The brand name and the fixed type "home" are put on the intent for whichever
            // activity AppUtils.useBrandBrowse picks, BrandBrowseActivity or StreamPhoneActivity.
            Intent intent = new Intent(uiStreamActivity1, AppUtils.useBrandBrowse(uiStreamActivity1) ? BrandBrowseActivity.class : StreamPhoneActivity.class);
            intent.putExtra("brand", (String) this.extra);
            intent.putExtra("type", "home");
            uiStreamActivity1.startActivity(intent);
        }
    }

    @Override
    public final void e(t1.t_2 sessionCommand) {
        t1.M_2 mediaSessionStub1 = (t1.M_2) this.owner;
        mediaSessionStub1.getClass();
        com.google.common.collect.ImmutableList immutableList = com.google.common.collect.ImmutableList.of((d0.G) this.extra);
        com.google.common.util.concurrent.ListenableFuture future = mediaSessionStub1.g.o(sessionCommand, immutableList, -1, -9223372036854775807L);
        A0.a_2 resultCallback = new A0.a_2(mediaSessionStub1, sessionCommand, this.flag);
        // directExecutor runs the result callback on the thread that completes the future, with no
        // extra thread hop.
        com.google.common.util.concurrent.Futures.addCallback(future, resultCallback,
                com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }
}
