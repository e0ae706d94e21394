/*
 * Runs one of many small actions, chosen by taskId, against a single target object. Each case
 * casts the target to the type its id expects, so a mismatched id and target fail with
 * ClassCastException. Several cases re-check state before acting, such as an activity not
 * finishing or a field still being set, so they do nothing if that state has already changed. Case
 * 15 calls loadEmojiMetadata, which builds a typeface and metadata from fetched font info and
 * reports success or failure to a callback read under a shared lock.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;

import androidx.nemosofts.material.Switcher;
import androidx.nemosofts.material.ToggleView;

import adapters.BrandRowsAdapter;
import app.player2.ForegroundTracker;
import app.player2.Section;
import app.ui.dialog.DialogHelper;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.welmetro.rebuild.activity.SingleStreamActivity;
import com.welmetro.rebuild.activity.StreamPhoneActivity;
import com.welmetro.rebuild.activity.UiBlackPantherActivity;
import com.welmetro.rebuild.activity.UiGlossyActivity;
import com.welmetro.rebuild.activity.UiHalloweenActivity;
import com.welmetro.rebuild.activity.UiOneActivity;
import com.welmetro.rebuild.activity.UiVUIActivity;

import java.nio.MappedByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeferredTask2 implements Runnable {
    /**
     * Selects the action in run. Ids 0 to 28 each have a case, and any other value, including
     * negatives, falls to the default branch.
     */
    public final int taskId;
    /**
     * The object the chosen action works on. Its required type depends on taskId, and it must not
     * be null for any case that dereferences it.
     */
    public final Object target;

    public DeferredTask2(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                int singleStreamIndex = SingleStreamActivity.DEFAULT_INDEX;
                Activity activity = (SingleStreamActivity) target;
                // The preview dialog is skipped once the activity is finishing, because showing a
                // dialog on a finishing activity can fail with a bad window token.
                if (!activity.isFinishing()) {
                    DialogHelper.showPreviewDialog(activity);
                }
                break;
            case 1:
                int defaultPage = StreamPhoneActivity.DEFAULT_PAGE;
                HorizontalScrollView item = (HorizontalScrollView) target;
                // In right-to-left layout the start is the far
                // right, so scrolling to the first child's width shows it; otherwise the start is
                // x = 0. This needs the scroll view to have at least one child.
                if (item.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    item.scrollTo(item.getChildAt(0).getWidth(), 0);
                } else {
                    item.scrollTo(0, 0);
                }
                break;
            // Cases 2 to 6 repeat the case 0 pattern for other activity types: cast the target,
            // then show the preview only if the activity is not finishing.
            case 2:
                int blackPantherIndex = UiBlackPantherActivity.DEFAULT_INDEX;
                Activity activity2 = (UiBlackPantherActivity) target;
                if (!activity2.isFinishing()) {
                    DialogHelper.showPreviewDialog(activity2);
                }
                break;
            case 3:
                int glossyIndex = UiGlossyActivity.DEFAULT_INDEX;
                Activity activity3 = (UiGlossyActivity) target;
                if (!activity3.isFinishing()) {
                    DialogHelper.showPreviewDialog(activity3);
                }
                break;
            case 4:
                int halloweenIndex = UiHalloweenActivity.DEFAULT_INDEX;
                Activity activity4 = (UiHalloweenActivity) target;
                if (!activity4.isFinishing()) {
                    DialogHelper.showPreviewDialog(activity4);
                }
                break;
            case 5:
                int uiOneIndex = UiOneActivity.DEFAULT_INDEX;
                Activity activity5 = (UiOneActivity) target;
                if (!activity5.isFinishing()) {
                    DialogHelper.showPreviewDialog(activity5);
                }
                break;
            case 6:
                int vuiIndex = UiVUIActivity.DEFAULT_INDEX;
                Activity activity6 = (UiVUIActivity) target;
                if (!activity6.isFinishing()) {
                    DialogHelper.showPreviewDialog(activity6);
                }
                break;
            case 7:
                BrandRowsAdapter item7 = (BrandRowsAdapter) target;
                // Cleared before the size check, so the adapter leaves its loading state whether
                // or not rows remain.
                item7.loadingMore = false;
                Section items = item7.section;
                if (items != null && item7.itemCount < items.items.size()) {
                    int start = item7.itemCount;
                    // Reveals up to 40 more rows, capped at the section size. For example,
                    // itemCount 80 with 95 items gives 95, so 15 rows are reported inserted from
                    // position 80.
                    item7.itemCount = Math.min(item7.section.items.size(), item7.itemCount + 40);
                    // Only the newly revealed range is notified, so rows already shown are not
                    // rebound.
                    item7.notifyItemRangeInserted(start, item7.itemCount - start);
                }
                break;
            case 8:
                ((I0.t_2) target).getClass();
                break;
            case 9:
                J0.k_2 item10 = (J0.k_2) target;
                Surface surface = item10.u;
                // Each player holder's player is detached from the surface before that surface is
                // released, so no player keeps a released surface as its output.
                if (surface != null) {
                    for (app.player.PlayerHolder listener : (CopyOnWriteArrayList<app.player.PlayerHolder>) item10.n) {
                        listener.player.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = item10.t;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled, so a later run of this case finds nothing and releases
                // nothing twice.
                item10.t = null;
                item10.u = null;
                break;
            case 10:
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                break;
            case 11:
                ((CarouselLayoutManager) target).requestLayout();
                break;
            case 12:
                ((ForegroundTracker) target).showInterstitialIfAllowed();
                break;
            case 13:
                androidx.activity.k_2 item11 = (androidx.activity.k_2) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item11, "this$0");
                // The stored runnable runs at most once: it is nulled right after running, so a
                // second run of this case finds null and skips it.
                Runnable runnable = item11.o;
                if (runnable != null) {
                    runnable.run();
                    item11.o = null;
                }
                break;
            case 14:
                androidx.activity.p_2.a((androidx.activity.p_2) target);
                break;
            case 15:
                loadEmojiMetadata();
                break;
            case 16:
                androidx.lifecycle.C_2 item12 = (androidx.lifecycle.C_2) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item12, "this$0");
                // If o is zero, ON_PAUSE is dispatched and p is set. ON_STOP follows only when n
                // is also zero and p is set, after which q is set, so a pause always precedes the
                // stop here.
                int resumedCount = item12.o;
                androidx.lifecycle.LifecycleRegistry registry = item12.s;
                if (resumedCount == 0) {
                    item12.p = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (item12.n == 0 && item12.p) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    item12.q = true;
                }
                break;
            case 17:
                Switcher.d((Switcher) target);
                break;
            case 18:
                ToggleView.d((ToggleView) target);
                break;
            case 19:
                ((com.google.android.material.timepicker.e_2) target).m();
                break;
            case 20:
                N1.e_2 item13 = (N1.e_2) target;
                item13.c = false;
                SideSheetBehavior<?> sideSheetBehavior = (SideSheetBehavior) item13.e;
                U.d dragHelper = sideSheetBehavior.i;
                // If the drag helper exists and f returns true, a is called again with b.
                // Otherwise, if h equals 2, r is called with b. If neither holds, only c is
                // cleared.
                if (dragHelper != null && dragHelper.f()) {
                    item13.a(item13.b);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(item13.b);
                }
                break;
            case 21:
                ((f2.c_2) target).t(true);
                break;
            case 22:
                f2.h item14 = (f2.h) target;
                // The popup state is read once and used both for t and to store in m, so both see
                // the same value.
                boolean isPopupShowing = item14.h.isPopupShowing();
                item14.t(isPopupShowing);
                item14.m = isPopupShowing;
                break;
            case 23:
                ((TextInputLayout) target).q.requestLayout();
                break;
            case 24:
                analytics.SessionState item15 = (analytics.SessionState) target;
                analytics.EventTime eventTime = item15.createEventTime();
                // The event is sent before the listeners are cleared, so currently registered
                // listeners still receive it.
                item15.sendEvent(eventTime, 1028, new n0.b_2(eventTime));
                item15.listeners.clear();
                break;
            case 25:
                o0.E_2 item16 = (o0.E_2) target;
                // Acts only once i0 reaches 300000, then resets it to zero so the count starts
                // over. For example, 299999 does nothing, while 300000 calls Z and resets.
                if (item16.i0 >= 300000) {
                    item16.s.Z();
                    item16.i0 = 0L;
                }
                break;
            case 26:
                r0.f_2 item17 = (r0.f_2) target;
                // p makes this run at most once: the callback, if any, gets n, this object removes
                // itself from q.z, and p is set so later runs do nothing.
                if (!item17.p) {
                    r0.i_2 callback = item17.o;
                    if (callback != null) {
                        callback.a(item17.n);
                    }
                    item17.q.z.remove(item17);
                    item17.p = true;
                }
                break;
            case 27:
                ((r0.c_2) target).a(null);
                break;
            case 28:
                ((i1.j_2) target).Y();
                break;
            default:
                v0.f_2 item18 = (v0.f_2) target;
                // Under the lock on a, decrements l unless m is set. Reaching exactly 0 calls a(),
                // and going below 0 passes an IllegalStateException to b. For example, l of 1
                // becomes 0 and calls a(); a further run with m still clear takes it to -1 and
                // reports the error.
                synchronized (item18.a) {
                    if (!item18.m) {
                        long remaining = item18.l - 1;
                        item18.l = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                item18.b(new IllegalStateException());
                            } else {
                                item18.a();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Loads emoji font data for the target and reports it to the callback held in u, returning
     * early when u is null. d() supplies font info whose code e must be 0. The typeface and a
     * mapped buffer of the font file then build the metadata repository, which goes to N. Any
     * failure along the way, including a non-zero code, goes to M instead, and b() runs after
     * either callback.
     */
    private final void loadEmojiMetadata() {
        androidx.emoji2.text.q_2 item = (androidx.emoji2.text.q_2) target;
        // The callback is read under lock q here and again before each use, because another holder
        // of q can change it in between.
        synchronized (item.q) {
            if (item.u == null) {
                return;
            }
        }
        try {
            I.h fontInfo = item.d();
            int resultCode = fontInfo.e;
            if (resultCode == 2) {
                synchronized (item.q) {
                    // do nothing
                }
            }
            // A non-zero result code, for example 1, throws here and lands in the catch below, so
            // the callback sees it as an error.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            C0.Y_2 metadataRepo;
            try {
                int traceLevel = H.j_2.a;
                // Trace sections are nested, and each is closed in a finally block, so begin and
                // end calls stay balanced even when building fails.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                c2.e_2 fontProviderHelper = item.p;
                Context context = item.n;
                fontProviderHelper.getClass();
                Typeface typeface = D.h.a.w(context, new I.h[]{fontInfo}, 0);
                MappedByteBuffer buffer = G1.a_2.O(item.n, fontInfo.a);
                // A null buffer or a null typeface aborts with an exception that is routed to the
                // error callback.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new C0.Y_2(typeface, G1.a_2.a0(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            synchronized (item.q) {
                G3.l_2 loaderCallback = item.u;
                if (loaderCallback != null) {
                    loaderCallback.N(metadataRepo);
                }
            }
            // b() runs here on success and again in the catch, so it is reached whichever way
            // loading ends.
            item.b();
        } catch (Throwable error) {
            synchronized (item.q) {
                G3.l_2 loaderCallback = item.u;
                if (loaderCallback != null) {
                    loaderCallback.M(error);
                }
            }
            item.b();
        }
    }
}
