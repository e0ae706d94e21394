package C;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;

/**
 * Stand-in for media3's callback (obfuscated name) that adds the items a controller asked for to
 * the session's queue at an index (past the end means at the end).
 */
public final class d implements FutureCallback<List<d0.G>> {
    public final t1.M_2 stub;
    public final t1.t_2 controller;
    public final int index;

    public d(t1.M_2 stub, t1.t_2 controller, int index) {
        this.stub = stub;
        this.controller = controller;
        this.index = index;
    }

    @Override
    public void onSuccess(List<d0.G> items) {
        stub.queue.addAll(Math.max(0, Math.min(index, stub.queue.size())), items);
    }

    @Override
    public void onFailure(Throwable error) {
        g0.b_2.F("MediaSessionLegacyStub", "Failed to add media items", error);
    }
}
