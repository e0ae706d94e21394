package app.player;

/** Stand-in for the YouTube player's fullscreen exit callback (renamed), handed to fullscreen listeners. */
public interface FullscreenOptions {
    void exitFullscreen();
}
