package d0;

import java.util.List;

/**
 * Stand-in for media3's Player.Listener, under the obfuscated name the code uses. Every callback
 * does nothing unless a listener overrides it; m0.A_2 calls them when its state changes.
 */
public interface V_2 {
    /** Media item transition: reason, new item. */
    default void A(int reason, G item) {}
    /** Timeline changed. */
    default void B(g0_2 timeline, int reason) {}
    /** Loading changed (old form). */
    default void C(boolean isLoading) {}
    /** First frame rendered. */
    default void D() {}
    /** Loading changed. */
    default void E(boolean isLoading) {}
    /** Playback parameters (speed) changed. */
    default void F(Q_2 parameters) {}
    /** Cues (old form). */
    default void I(List cues) {}
    /** Device info changed. */
    default void J(L_2 info) {}
    /** Play-when-ready changed: reason, new value. */
    default void K(int reason, boolean playWhenReady) {}
    /** Device volume changed. */
    default void L(int volume, boolean muted) {}
    /** Volume changed. */
    default void N(float volume) {}
    /** Position discontinuity (1 is a seek). */
    default void P(int reason, W_2 oldPosition, W_2 newPosition) {}
    /** Is-playing changed. */
    default void Q(boolean isPlaying) {}
    /** Video size changed. */
    default void b(r0_2 videoSize) {}
    /** Repeat mode changed. */
    default void g(int repeatMode) {}
    /** Playback suppression reason changed. */
    default void h(int reason) {}
    /** Playback state changed (Player.STATE_*). */
    default void i(int state) {}
    /** Tracks changed. */
    default void j(m0_2 tracks) {}
    /** Media metadata changed. */
    default void k(J_2 metadata) {}
    /** Player error changed (null when cleared). */
    default void l(P_2 error) {}
    /** Audio attributes changed. */
    default void m(c_2 attributes) {}
    /** Shuffle mode changed. */
    default void n(boolean shuffle) {}
    /** Position discontinuity (old form, reason only). */
    default void o(int reason) {}
    /** Cue group. */
    default void p(f0.c_2 cues) {}
    /** Timeline window. */
    default void q(U_2 window) {}
    /** Playlist metadata changed. */
    default void s(J_2 metadata) {}
    /** Track selection parameters changed. */
    default void t(o0_2 parameters) {}
    /** Player error. */
    default void u(P_2 error) {}
    /** Skip-silence changed. */
    default void x(boolean skipSilence) {}
    /** Surface size changed. */
    default void y(int width, int height) {}
    /** Available commands changed. */
    default void z(T_2 commands) {}
}
