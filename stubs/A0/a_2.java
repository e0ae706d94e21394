package A0;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;

/**
 * Stand-in for media3's callback (obfuscated name) that plays the items a controller asked for:
 * they become the session's queue and the first one is prepared, and played when play is set.
 */
public final class a_2 implements FutureCallback<List<d0.G>> {
    public final t1.M_2 stub;
    public final t1.t_2 controller;
    public final boolean play;

    public a_2(t1.M_2 stub, t1.t_2 controller, boolean play) {
        this.stub = stub;
        this.controller = controller;
        this.play = play;
    }

    @Override
    public void onSuccess(List<d0.G> items) {
        stub.queue.clear();
        stub.queue.addAll(items);
        androidx.media3.common.Player player = stub.g.player;
        if (player == null || items.isEmpty()) {
            return;
        }
        player.setMediaItem(items.get(0));
        player.prepare();
        if (play) {
            player.play();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        g0.b_2.F("MediaSessionLegacyStub", "Failed to set media items", error);
    }
}
