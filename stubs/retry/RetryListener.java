// Stand-in for the media library's retry listener (an AAR, not on Maven Central).
package retry;

import C0.F_2;

/** Hears each failed attempt of a load. */
public interface RetryListener {

    void onFailure(int attempt, F_2 format, Exception e);
}
