package helpers;

/** Small string joins the storage and player code use. */
public final class StringHelper {

    private StringHelper() {
    }

    /** prefix + value + suffix, e.g. a LIKE pattern "%" + text + "%". */
    public static String surround(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
