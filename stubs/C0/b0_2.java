package C0;

import app.listeners.PosterPaletteListener;

import com.welmetro.rebuild.activity.UiMovieActivity;

/**
 * Stand-in for the palette's async listener (obfuscated merged class): kind 23 puts the poster's
 * colour behind the film home screen and shows its content once the poster is ready.
 */
public final class b0_2 {
    public final int kind;
    public final Object target;

    public b0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onGenerated(int color) {
        if (kind == 23) {
            UiMovieActivity activity = ((PosterPaletteListener) target).activity;
            activity.findViewById(android.R.id.content).setBackgroundColor(color);
            if (Boolean.TRUE.equals(activity.contentPending)) {
                UiMovieActivity.showContent(activity);
            }
        }
    }
}
