package app.player;

/** Stand-in for media3's PlayerView.ControllerVisibilityListener (renamed; also playback.StreamAdapter). */
public interface VisibilityListener {
    void onVisibilityChanged(int visibility);
}
