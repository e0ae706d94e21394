package app.host;

import android.content.Context;

/**
 * What a receiving BaseTask is registered with: the context its receiver is (un)registered on.
 */
public final class ReceiverHost {
    public final Context context;

    public ReceiverHost(Context context) {
        this.context = context;
    }
}
