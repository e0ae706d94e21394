// Stand-in for androidx.activity.OnBackPressedCallback (AAR, not on Maven Central): a back-press handler.
package androidx.activity;

/** A handler that OnBackPressedDispatcher calls while it is enabled. */
public abstract class OnBackPressedCallback {

    private boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
