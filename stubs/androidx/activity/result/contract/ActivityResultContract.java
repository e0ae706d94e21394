// Stand-in for androidx.activity.result.contract.ActivityResultContract (AAR, not on Maven Central).
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

/** Turns an input into the intent to start, and the activity's answer into the output. */
public abstract class ActivityResultContract<I, O> {

    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);
}
