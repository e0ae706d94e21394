package S2;

/**
 * Stand-in for the YouTube player's default UI controller (obfuscated name): its state tracker n
 * (n.n is the player state, 4 while playing) and the player o it drives.
 */
public final class e_2 {
    public final StateTracker n = new StateTracker();
    public final playerapi.YouTubePlayer o;

    public e_2(playerapi.YouTubePlayer player) {
        o = player;
    }

    /** The last player state reported. */
    public static final class StateTracker {
        public int n;
    }
}
