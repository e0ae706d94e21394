package d0;

/** Stand-in for media3's PlaybackException (obfuscated name): an error the player reports. */
public class P_2 extends Exception {
    /** Error code, as media3's PlaybackException.errorCode. */
    public final int errorCode;

    public P_2(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /** The error code's name, shown to the user (getErrorCodeName). */
    public String a() {
        return "ERROR_CODE_" + errorCode;
    }
}
