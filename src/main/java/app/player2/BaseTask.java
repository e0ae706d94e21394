/*
 * Base for work that runs in stages through AsyncTaskRunnable: start2, execute, start and load all
 * post a mode 0 runnable to the main Handler, which runs onPreExecute, then doInBackground on the
 * executor, then onPostExecute back on the main thread. The two Object fields take different roles
 * depending on the constructor and subclass, and each helper method casts them to the type it
 * needs. Other helpers manage a broadcast receiver, a FragmentTag set in a P_2, a menu-item
 * wrapper cache and executor shutdown.
 */
package app.player2;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.fragment.app.P_2;

import app.common.EventReceiver;
import app.fragments.FragmentTag;
import app.host.ReceiverHost;
import app.menu.SupportMenuItem;
import app.ui.popup.MenuItemWrapper;
import app.util.ItemMap;

import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseTask {

    /**
     * Holds the ThreadPoolExecutor from the no-argument constructor, a Context, a P_2, or the
     * EventReceiver created by startReceiver; each method casts it, so calling a method meant for
     * another role throws ClassCastException.
     */
    public Object resource;
    /**
     * Likewise reused: a main-thread Handler created on demand, a FragmentTag, a ReceiverHost, or
     * an ItemMap cache of wrapped menu items.
     */
    public Object host;

    public BaseTask() {
        // Two core threads, up to 100 in all, and a 50-slot queue; when both are full,
        // CallerRunsPolicy runs the task on the submitting thread, which for AsyncTaskRunnable is
        // the main thread.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 100, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(50), Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.CallerRunsPolicy());
        // Idle core threads also end after the 60-second keep-alive.
        executor.allowCoreThreadTimeOut(true);
        resource = executor;
    }

    public BaseTask(Context resource) {
        this.resource = resource;
    }

    public BaseTask(P_2 resource, FragmentTag host) {
        this.resource = resource;
        this.host = host;
    }

    public BaseTask(ReceiverHost host) {
        this.host = host;
    }

    public IntentFilter createIntentFilter() {
        return null;
    }

    public abstract String doInBackground();

    public int getType() {
        return 0;
    }

    public abstract void onPostExecute(Object obj);

    public void reset() {
    }

    public void onPreExecute() {
    }

    public void stopReceiver() {
        EventReceiver receiver = (EventReceiver) this.resource;
        if (receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that isn't
            // registered; it is ignored so the field is still cleared.
            try {
                ((ReceiverHost) this.host).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException unused) {
            }
            this.resource = null;
        }
    }

    public void detachFromHolder() {
        P_2 idManager = (P_2) this.resource;
        HashSet hashSet = idManager.e;
        // P_2.b() runs only when this tag was in the set and removing it left the set empty.
        if (!hashSet.remove((FragmentTag) this.host) || !hashSet.isEmpty()) {
            return;
        }
        idManager.b();
    }

    public void start2() {
        // Posting instead of calling directly means onPreExecute always runs on the main thread,
        // even when start2 is called from another thread.
        getMainHandler().post(new AsyncTaskRunnable(this, 0));
    }

    public void execute() {
        start2();
    }

    public void start() {
        start2();
    }

    public void load() {
        start2();
    }

    public Handler getMainHandler() {
        // The Handler is created on first use and bound to the main Looper, so every posted stage
        // runs on the UI thread.
        if (((Handler) this.host) == null) {
            synchronized (BaseTask.class) {
                this.host = new Handler(Looper.getMainLooper());
            }
        }
        return (Handler) this.host;
    }

    public MenuItem wrapMenuItem(MenuItem item) {
        if (!(item instanceof SupportMenuItem)) return item;
        SupportMenuItem key = (SupportMenuItem) item;
        // The ItemMap cache is created on first use and keeps one MenuItemWrapper per
        // SupportMenuItem, so repeated calls with the same item return the same wrapper.
        if (this.host == null) this.host = new ItemMap();
        MenuItem cached = (MenuItem) ((ItemMap) this.host).getOrDefault(key, null);
        if (cached == null) {
            cached = new MenuItemWrapper((Context) this.resource, key);
            ((ItemMap) this.host).put(key, cached);
        }
        return cached;
    }

    public void startReceiver() {
        stopReceiver();
        IntentFilter intentFilter = createIntentFilter();
        // createIntentFilter returns null unless overridden, which would throw
        // NullPointerException here; a filter with no actions leaves nothing registered, since
        // stopReceiver has already run.
        if (intentFilter.countActions() == 0) {
            return;
        }
        // stopReceiver has just cleared resource, so a new EventReceiver is created on every call.
        if (((EventReceiver) this.resource) == null) {
            this.resource = new EventReceiver(1, this);
        }
        ((ReceiverHost) this.host).context.registerReceiver((EventReceiver) this.resource, intentFilter);
    }

    public void shutdownExecutor() {
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.resource;
        // The isShutdown check makes repeated calls a no-op.
        if (threadPoolExecutor != null && !threadPoolExecutor.isShutdown()) {
            threadPoolExecutor.shutdown();
        }
    }
}
