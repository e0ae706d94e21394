package tracks;

/**
 * Stand-in for media3's DefaultTrackSelector.Parameters.Builder (renamed): captionMode holds the
 * text selection flags to ignore, preferredTextLanguage an ISO 639-2 code.
 */
public final class CaptionBuilder {
    public int captionMode;
    public String preferredTextLanguage;

    public CaptionBuilder() {
    }

    public CaptionBuilder(ClickCallback from) {
        captionMode = from.captionMode;
        preferredTextLanguage = from.preferredTextLanguage;
    }

    public CaptionBuilder setPreferredLanguage(String language) {
        preferredTextLanguage = language;
        return this;
    }
}
