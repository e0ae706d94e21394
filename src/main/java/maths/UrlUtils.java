package maths;

/** Drawing arithmetic for the level bars. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * The offset of the part of a span above a level: (full - level) of height, below top. With
     * full 1, level 0.25, height 200 and top 10 it is 160.
     */
    public static float scaleOffset(float full, float level, float height, float top) {
        return (full - level) * height + top;
    }
}
