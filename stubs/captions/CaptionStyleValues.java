package captions;

import android.graphics.Typeface;
import android.view.accessibility.CaptioningManager;

/** Stand-in for media3's CaptionStyleCompat (renamed): the colours, edge and typeface of subtitles. */
public final class CaptionStyleValues {
    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    public final int edgeType;
    public final int edgeColor;
    public final Typeface typeface;

    public CaptionStyleValues(int foregroundColor, int backgroundColor, int windowColor, int edgeType,
                              int edgeColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }

    /** The user's system caption style. */
    public static CaptionStyleValues fromCaptionStyle(CaptioningManager.CaptionStyle style) {
        // Copies each field even when the style does not set it, whereas media3 falls back to its
        // default colours and edge for unset ones.
        return new CaptionStyleValues(style.foregroundColor, style.backgroundColor, style.windowColor,
                style.edgeType, style.edgeColor, style.getTypeface());
    }
}
