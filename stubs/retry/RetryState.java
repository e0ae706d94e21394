// Stand-in for the media library's retry state (an AAR, not on Maven Central).
package retry;

import C0.F_2;

/** The current attempt number and the media period being loaded. */
public final class RetryState {

    public int attempt;
    public F_2 format;
}
