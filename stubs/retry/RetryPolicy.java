// Stand-in for the media library's load-error policy (an AAR, not on Maven Central).
package retry;

/** How a media source retries failed loads; the flag is whether each failure is retried at once. */
public final class RetryPolicy {

    public final boolean retryImmediately;

    public RetryPolicy(boolean retryImmediately) {
        this.retryImmediately = retryImmediately;
    }
}
