package app.player;

/**
 * Stand-in for the component listener inside media3's player (renamed): what audio focus and
 * video surface changes are reported to, for its player.
 */
public final class PlayerHolder implements renderer.PeriodHolder {
    public final m0.A_2 player;

    public PlayerHolder(m0.A_2 player) {
        this.player = player;
    }
}
