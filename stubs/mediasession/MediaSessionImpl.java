package mediasession;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for media3's MediaSessionImpl (renamed): its controller, stub and command callbacks,
 * and whether it is released. Key events it handles are kept in order.
 */
public final class MediaSessionImpl {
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
