package tracks;

import android.content.Context;

/**
 * Stand-in for media3's DefaultTrackSelector (renamed): holds the selection parameters; the
 * player reads them when it picks tracks.
 */
public final class SubtitleSettings {
    public final Context context;
    public ClickCallback parameters = new ClickCallback(new CaptionBuilder());

    public SubtitleSettings(Context context) {
        this.context = context;
    }

    /** A builder holding the current parameters (buildUponParameters). */
    public CaptionBuilder editParameters() {
        return new CaptionBuilder(parameters);
    }

    /** Replaces the parameters (setParameters). */
    public void applyParameters(ClickCallback newParameters) {
        parameters = newParameters;
    }
}
