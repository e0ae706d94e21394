package mediasession;

import android.view.KeyEvent;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for media3's MediaSessionImpl (renamed): its player, controller, stub and command
 * callbacks, and whether it is released. Key events it handles are kept in order. Items that
 * controllers add or set resolve to themselves, as with media3's default session callback.
 */
public final class MediaSessionImpl {
    public androidx.media3.common.Player player;
    public final Holder holder = new Holder();
    public final MediaSessionStub stub = new MediaSessionStub();
    public ControllerInfo controllerInfo;
    public boolean released;
    public final List<KeyEvent> keyEvents = new ArrayList<>();

    public boolean isReleased() {
        return released;
    }

    /** True when the command's controller is connected. */
    public boolean canHandle(SessionCommand command) {
        return !released && holder.callbacks.commands.contains(command);
    }

    public void handleKeyEvent(KeyEvent event, boolean fromController) {
        keyEvents.add(event);
    }

    /** Items a controller adds (onAddMediaItemsOnHandler). */
    public ListenableFuture<List<d0.G>> j(t1.t_2 controller, ImmutableList<d0.G> items) {
        return Futures.immediateFuture(items);
    }

    /** Items a controller sets, from an index and position (onSetMediaItemsOnHandler). */
    public ListenableFuture<List<d0.G>> o(t1.t_2 controller, ImmutableList<d0.G> items, int startIndex,
                                          long startPositionMs) {
        return Futures.immediateFuture(items);
    }

    /** The session's connected controllers. */
    public static final class Holder {
        public final Callbacks callbacks = new Callbacks();
    }

    /** Pending commands of connected controllers. */
    public static final class Callbacks {
        public final List<SessionCommand> commands = new ArrayList<>();

        public void unregister(SessionCommand command) {
            commands.remove(command);
        }
    }
}
