// Stand-in for the media library's parser exception (an AAR, not on Maven Central).
package app.errors;

import java.io.IOException;

/** Thrown when a feed or media container can't be parsed. */
public final class ParseErrors extends IOException {

    public ParseErrors(String message, Throwable cause) {
        super(message, cause);
    }

    /** A malformed-container error with an optional message and its cause. */
    public static ParseErrors create(String message, Throwable cause) {
        return new ParseErrors(message, cause);
    }
}
