package util;

/** String helper the compiler outlined from the app's URL building: appends two parts. */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** Appends separator and path to the builder and returns the whole string. */
    public static String join(StringBuilder sb, String separator, String path) {
        return sb.append(separator).append(path).toString();
    }
}
