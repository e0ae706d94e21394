/*
 * Receives player events for one of four players in a multiple-screen activity and updates that
 * screen's views, with screenIndex picking which player field and views are touched. Only the
 * playback-state callback i and the error callback u act. Every other callback switches on the
 * index with no cases and does nothing. On READY, i shows the screen's live badges and ready view
 * and hides its loading view, and on BUFFERING it shows the loading view. On error, u releases and
 * nulls that screen's player, switches to the error view, hides the badges and shows the message
 * in a toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.media3.common.Player;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.MultipleScreenActivity;

import java.util.List;

public final class MultiScreenPlayerListener implements d0.V_2 {
    /**
     * 0, 1 and 2 select screens 1 to 3, and any other value, not only 3, is handled as screen 4.
     */
    public final int screenIndex;
    /**
     * The activity whose public player and view fields these callbacks read and write.
     */
    public final MultipleScreenActivity activity;

    public MultiScreenPlayerListener(MultipleScreenActivity activity,  int screenIndex) {
        this.screenIndex = screenIndex;
        this.activity = activity;
    }

    @Override
    public final void A(int index, d0.G item) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void B(d0.g0_2 info, int index) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void C(boolean isPlaying) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void D() {
        switch (screenIndex) {
        }
    }

    @Override
    public final void E(boolean isLoading) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void F(d0.Q_2 error) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void I(List tracks) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void J(d0.L_2 parameters) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void K(int code, boolean flag) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void L(int index, boolean show) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void N(float value) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void P(int reason, d0.W_2 oldPosition, d0.W_2 newPosition) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void Q(boolean shuffle) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void b(d0.r0_2 info) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void g(int mode) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void h(int code) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void i(int state) {
        // Handles a playback state using the media3 Player constants. States other than READY and
        // BUFFERING, such as IDLE or ENDED, leave the views unchanged.
        switch (screenIndex) {
            case 0: { // screen 1
                if (state == Player.STATE_READY) {
                    activity.findViewById(R.id.total_live).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.live).setVisibility(View.VISIBLE);
                    activity.readyView1.setVisibility(View.VISIBLE);
                    // Only screen 1 clears a loading flag on READY; the other screens set no such
                    // flag here.
                    activity.firstScreenLoading = false;
                }
                // The loading view is hidden on READY and shown on BUFFERING, so a BUFFERING to
                // READY change hides the loading view as the ready view appears.
                if (state == Player.STATE_READY) {
                    activity.loadingView1.setVisibility(View.GONE);
                } else if (state == Player.STATE_BUFFERING) {
                    activity.loadingView1.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: { // screen 2
                if (state == Player.STATE_READY) {
                    activity.findViewById(R.id.total_live1).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.live1).setVisibility(View.VISIBLE);
                    activity.readyView2.setVisibility(View.VISIBLE);
                }
                if (state == Player.STATE_READY) {
                    activity.loadingView2.setVisibility(View.GONE);
                } else if (state == Player.STATE_BUFFERING) {
                    activity.loadingView2.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: { // screen 3
                if (state == Player.STATE_READY) {
                    activity.findViewById(R.id.total_live2).setVisibility(View.VISIBLE);
                    activity.readyView3.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.live2).setVisibility(View.VISIBLE);
                }
                if (state == Player.STATE_READY) {
                    activity.loadingView3.setVisibility(View.GONE);
                } else if (state == Player.STATE_BUFFERING) {
                    activity.loadingView3.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Reached for any index other than 0 to 2.
            default: { // screen 4
                if (state == Player.STATE_READY) {
                    activity.findViewById(R.id.total_live3).setVisibility(View.VISIBLE);
                    activity.readyView4.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.live3).setVisibility(View.VISIBLE);
                }
                if (state == Player.STATE_READY) {
                    activity.loadingView4.setVisibility(View.GONE);
                } else if (state == Player.STATE_BUFFERING) {
                    activity.loadingView4.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public final void j(d0.m0_2 info) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void k(d0.J_2 data) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void l(d0.P_2 state) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void m(d0.c_2 info) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void n(boolean flag) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void o(int mode) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void p(f0.c_2 cues) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void q(d0.U_2 timeline) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void s(d0.J_2 position) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void t(d0.o0_2 metadata) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void u(d0.P_2 state) {
        // Handles a player error for this screen. The isFinishing guard skips teardown, view
        // changes and the toast for an activity that is closing.
        switch (screenIndex) {
            case 0: { // screen 1
                if (!activity.isFinishing()) {
                    // The null check means only the first error releases and nulls the player.
                    // Later errors skip straight to the view updates.
                    if (activity.player1 != null){
                        // Playback is paused and stopped before release, and the field is nulled
                        // so null checks on it treat the player as gone.
                        activity.player1.setPlayWhenReady(false);
                        activity.player1.stop();
                        activity.player1.release();
                        activity.player1 = null;
                    }
                    activity.loadingView1.setVisibility(View.GONE);
                    activity.errorView1.setVisibility(View.VISIBLE);
                    // The total badge becomes INVISIBLE, keeping its layout space, while the live
                    // badge becomes GONE and frees its space.
                    activity.findViewById(R.id.total_live).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.live).setVisibility(View.GONE);
                    // Shows the error's own message briefly, with no screen number added, so the
                    // toast does not say which screen failed.
                    Toast.makeText(activity, state.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: { // screen 2
                if (!activity.isFinishing()) {
                    if (activity.player2 != null){
                        activity.player2.setPlayWhenReady(false);
                        activity.player2.stop();
                        activity.player2.release();
                        activity.player2 = null;
                    }
                    activity.loadingView2.setVisibility(View.GONE);
                    activity.errorView2.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.total_live1).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.live1).setVisibility(View.GONE);
                    Toast.makeText(activity, state.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: { // screen 3
                if (!activity.isFinishing()) {
                    if (activity.player3 != null){
                        activity.player3.setPlayWhenReady(false);
                        activity.player3.stop();
                        activity.player3.release();
                        activity.player3 = null;
                    }
                    activity.loadingView3.setVisibility(View.GONE);
                    activity.errorView3.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.total_live2).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.live2).setVisibility(View.GONE);
                    Toast.makeText(activity, state.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Any index outside 0 to 2 tears down player4 and screen 4's views.
            default: { // screen 4
                if (!activity.isFinishing()) {
                    if (activity.player4 != null) {
                        activity.player4.setPlayWhenReady(false);
                        activity.player4.stop();
                        activity.player4.release();
                        activity.player4 = null;
                    }
                    activity.loadingView4.setVisibility(View.GONE);
                    activity.errorView4.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.total_live3).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.live3).setVisibility(View.GONE);
                    Toast.makeText(activity, state.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public final void x(boolean isSkipping) {
        switch (screenIndex) {
        }
    }

    @Override
    public final void y(int width, int height) {
        switch (screenIndex) {
        }
    }

    /**
     * Ignored for every screen, like the other empty callbacks.
     */
    @Override
    public final void z(d0.T_2 info) {
        switch (screenIndex) {
        }
    }
}
