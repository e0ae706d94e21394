package tracks;

/** Stand-in for media3's DefaultTrackSelector.Parameters (renamed): what a CaptionBuilder held. */
public final class ClickCallback {
    public final int captionMode;
    public final String preferredTextLanguage;

    public ClickCallback(CaptionBuilder builder) {
        captionMode = builder.captionMode;
        preferredTextLanguage = builder.preferredTextLanguage;
    }
}
