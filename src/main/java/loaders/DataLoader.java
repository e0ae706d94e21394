package loaders;

import android.content.Context;

import app.callbacks.LoadStartListener;
import app.listeners.DataLoadTask;

/**
 * The name AppUtils2 gives DataLoadTask's section load (kind 4): type 0 live TV, 1 films,
 * 2 series, answered to the listener.
 */
public final class DataLoader extends DataLoadTask {
    public DataLoader(Context context, LoadStartListener listener, int type) {
        super(context, listener, type);
    }
}
