// Stand-in for androidx.activity.result.ActivityResult (AAR, not on Maven Central).
package androidx.activity.result;

import android.content.Intent;

/** The result code and data intent that a started activity sent back. */
public final class ActivityResult {

    private final int resultCode;
    private final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
